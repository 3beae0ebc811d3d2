package favoritestate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.FavoriteDao
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import repository.ContactUsRepository

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class FavoriteStateViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val orderRepository: OrderRepository,
    val favoriteDao: FavoriteDao
) : ViewModel()
