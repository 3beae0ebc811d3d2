/*
 * Holds the ordered consent steps for the post-purchase screen, picked from saved state, and
 * publishes them one by one through a shared flow; each emitStep call launches a coroutine in the
 * view model scope that removes and emits the next step.
 */
package consent.prompts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

class PostPurchaseViewModel(
    private val savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    var checked = false

    val user: UserData = userRepository.getUser()

    /**
     * A donation skips the notification and phone steps; a missing IS_DONATION key selects the
     * full six-step list.
     */
    val steps = if (savedStateHandle.get<Boolean>("IS_DONATION") == true) {
        arrayListOf(
            PostPurchaseState.EMAIL_EXPLANATION,
            PostPurchaseState.EMAIL_PROMPT,
            PostPurchaseState.END
        )
    } else {
        arrayListOf(
            PostPurchaseState.NOTIFICATION_EXPLANATION,
            PostPurchaseState.EMAIL_EXPLANATION,
            PostPurchaseState.EMAIL_PROMPT,
            PostPurchaseState.PHONE_EXPLANATION,
            PostPurchaseState.PHONE_PROMPT,
            PostPurchaseState.END
        )
    }

    /**
     * With no replay or buffer, a step emitted while nothing collects is dropped, not queued.
     */
    val stepChannel = MutableSharedFlow<PostPurchaseState>()

    val stepFlow = stepChannel.asSharedFlow()

    fun isManufacture(): Boolean {
        return savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false
    }

    fun emitStep(enabled: Boolean) {
        viewModelScope.launch {
            ConsentStepEmitter(this@PostPurchaseViewModel, enabled)()
        }
    }
}
