package app.base.servermessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.block.AppBlockRouter
import app.data.repository.AppRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class BaseViewModel(val appRepository: AppRepository) : ViewModel() {

    /** The server message that blocks the app, if one was reported. */
    val router = AppBlockRouter()

    /**
     * Eagerly starts collecting when the view model is created, with null as the value until the
     * repository emits.
     */
    val uiState = appRepository.baseState
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
}
