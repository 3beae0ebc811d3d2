package app.data.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth2.RewardKeyDefaults
import app.evdebex.WidgetUpdater
import app.network.api.OrderRepository
import app.remote.api.ApiService
import app.tracking.EventTrackingManager
import kotlinx.coroutines.CoroutineScope

/**
 * The work of an app start: loading the user's start-up data and orders while a session exists,
 * and telling whether this start is reported to analytics.
 */
class AppStartRepository(
    private val context: Context,
    val scope: CoroutineScope,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val orderRepository: OrderRepository,
    private val appRepository: AppRepository,
    private val eventRepository: EventRepository,
    private val widgetUpdater: WidgetUpdater,
    private val rewardKeyDefaults: RewardKeyDefaults,
    private val eventTrackingManager: EventTrackingManager,
    private val notificationManager: NotificationManagerCompat
) {
    /** Set while the current app start was handled; the start observer resets it. */
    var started: Boolean = false

    /**
     * Runs the start-up calls and returns true when this start is the first one handled since
     * the app came to the foreground.
     */
    suspend fun shouldTrackAppStart(): Boolean {
        appRepository.fetchAppSettings()
        if (authRepository.session.isLoggedIn()) {
            userRepository.fetchUser()
            runCatching { orderRepository.fetchOrders() }
        }
        val first = !started
        started = true
        return first
    }
}
