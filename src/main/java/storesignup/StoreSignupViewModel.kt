package storesignup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.DiscoverRepository
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class StoreSignupViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val widgetUpdater: WidgetUpdater,
    val discoverRepository: DiscoverRepository
) : ViewModel()
