package app.postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Runs the steps after a purchase one after another. The launch extras (IS_DONATION, SHARING_URL,
 * RECEIPT_ID, IS_MNU, IS_MANUFACTURE) are read from the saved state.
 */
class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The signed-in user as last known, so a prompt answered in this flow counts at once. */
    val user: UserData get() = userRepository.getUser()

    private val _state = MutableStateFlow(PostPurchaseState.DEFAULT_STATE)
    val state: StateFlow<PostPurchaseState> = _state.asStateFlow()

    val isManufacturerPurchase: Boolean
        get() = savedStateHandle.get<Boolean>("IS_MANUFACTURE") == true

    fun isMnuPurchase(): Boolean = savedStateHandle.get<Boolean>("IS_MNU") == true

    /** Goes to the next step; the last step is kept. */
    fun moveToNextState(shouldShowPrompt: Boolean) {
        val steps = PostPurchaseState.entries
        val next = steps.getOrNull(_state.value.ordinal + 1) ?: return
        next.shouldShowPrompt = shouldShowPrompt
        _state.value = next
    }

    /** Ends the flow: goes straight to its last step, which leaves the post-purchase screens. */
    fun finishFlow(shouldShowPrompt: Boolean) {
        val last = PostPurchaseState.ON_EMAIL_RESULT
        last.shouldShowPrompt = shouldShowPrompt
        _state.value = last
    }

    /** Tracks that a screen of the flow was shown. */
    fun sendPixel(event: app.tracking.TrackingEvent) {
        eventTrackingManager.trackScreen(event)
    }

    /** The notification prompt has been answered; [granted] tells whether it was accepted. */
    fun setNotificationPrompted(granted: Boolean) {
        moveToNextState(granted)
    }
}
