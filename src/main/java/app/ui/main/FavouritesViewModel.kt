package app.ui.main

import androidx.lifecycle.ViewModel

import app.tracking.EventTrackingManager
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater

/**
 * A view model with no logic of its own that exposes a user repository, an event tracker and a
 * widget updater as public properties.
 */
class FavouritesViewModel(val userRepository: UserRepository, val eventTrackingManager: EventTrackingManager, val favouriteWidgetRepository: WidgetUpdater) : ViewModel()
