package giftcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.AppRepository
import app.data.repository.DiscoverRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class GiftCardViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val appRepository: AppRepository,
    val discoverRepository: DiscoverRepository
) : ViewModel()
