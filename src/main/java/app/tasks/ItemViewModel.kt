package app.tasks

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.FavoriteDao
import app.data.repository.AppRepository
import app.data.repository.UserRepository
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import repository.ContactUsRepository

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class ItemViewModel(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val favoriteDao: FavoriteDao,
    val eventTrackingManager: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val userRepository: UserRepository,
    val appRepository: AppRepository
) : ViewModel()
