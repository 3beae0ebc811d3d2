package favoritelist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.FavoriteDao
import app.network.api.OrderRepository
import app.remote.api.ApiService
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class FavoriteListViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val favoriteDao: FavoriteDao,
    val apiService: ApiService
) : ViewModel()
