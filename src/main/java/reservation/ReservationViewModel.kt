package reservation

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.FavoriteDao
import app.data.repository.InvitationRepository
import app.data.repository.UserRepository
import app.data.repository.ViewModelStore
import app.network.api.OrderRepository
import app.notifications.LocalNotificationManager
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class ReservationViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val invitationRepository: InvitationRepository,
    val viewModelStore: ViewModelStore,
    val eventTrackingManager: EventTrackingManager,
    val experimentChecker: FeatureExperimentChecker,
    val localNotificationManager: LocalNotificationManager,
    val dataSource: FavoriteDao,
    val favoriteDao: FavoriteDao,
    val flowStore: DataStore<Preferences>
) : ViewModel()
