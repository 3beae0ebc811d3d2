package mepage

import androidx.lifecycle.ViewModel
import app.data.repository.AuthRepository
import app.data.repository.UserRepository
import app.data.repository.ViewModelStore
import app.tracking.EventTrackingManager

/** State of the profile page: settings, tracking, rewards flags and logout. */
class MePageViewModel(
    val settings: UserRepository,
    val tracker: EventTrackingManager,
    val rewardsStore: ViewModelStore,
    val authRepository: AuthRepository,
) : ViewModel()
