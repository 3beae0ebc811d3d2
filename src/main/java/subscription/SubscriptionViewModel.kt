package subscription

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class SubscriptionViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val experimentChecker: FeatureExperimentChecker,
    val savedStateHandle: SavedStateHandle
) : ViewModel()
