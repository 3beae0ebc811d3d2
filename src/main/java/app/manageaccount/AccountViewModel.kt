/*
 * Bundles the repositories and trackers that the account screen and its helpers use, and records
 * one account screen view each time an instance is created.
 */
package app.manageaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.evdebex.WidgetUpdater
import app.data.repository.AuthRepository
import app.data.repository.DiscoverRepository
import app.data.repository.SettingsStore
import repository.SpecialRewardsRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

/**
 * The dependencies are public vals so other classes in this package, such as the data clearing and
 * menu handlers, can reach them through the view model.
 */
internal class AccountViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val authRepository: AuthRepository,
    val favouriteWidgetRepository: WidgetUpdater,
    val itemRepository: DiscoverRepository,
    val profileRepository: SettingsStore,
    val specialRewardsRepository: SpecialRewardsRepository,
) : ViewModel() {
    init {
        eventTrackingManager.trackScreen(TrackingEvent.SCREEN_ACCOUNT)
    }
}
