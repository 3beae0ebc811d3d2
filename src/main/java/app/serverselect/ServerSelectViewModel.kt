/*
 * Holds the picker's state: a draft selection that starts from applicationConfig.server, the
 * server list shared from the repository, and an event flow that tells the screen to close. The
 * draft stays in selectedServerState until confirm copies it to applicationConfig; cancel only
 * emits false.
 */
package app.serverselect

import kotlinx.coroutines.flow.SharingStarted
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AppRepository
import app.util.ApplicationConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ServerSelectViewModel(
    val appRepository: AppRepository,
    private val applicationConfig: ApplicationConfig,
) : ViewModel() {

    val selectedServerState = MutableStateFlow(applicationConfig.server)

    val selectedServer = selectedServerState.asStateFlow()

    /** Holds the picked server in [selectedServer]. */
    val serverHolder: ServerSelectViewModel get() = this

    /**
     * Eagerly starts collecting when the view model is created, and the value stays null until the
     * first emission.
     */
    val servers =
        appRepository
            .servers
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun cancel() {
        viewModelScope.launch {
            refreshChannel.emit(false)
        }
    }

    fun confirm() {
        applicationConfig.server = selectedServerState.value
        viewModelScope.launch {
            refreshChannel.emit(true)
        }
    }

    /**
     * There is no replay or buffer, so an emission made while nothing is collecting is lost.
     */
    val refreshChannel = MutableSharedFlow<Boolean>()
    val refreshRequests = refreshChannel.asSharedFlow()
}
