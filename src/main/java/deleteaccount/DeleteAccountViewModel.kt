package deleteaccount

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class DeleteAccountViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
