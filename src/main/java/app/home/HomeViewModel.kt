/*
 * Holds the home screen's repositories and UI state, and hands work to small helper classes that
 * each take this view model and reach its repositories. Token sync, user refresh and order loading
 * are launched on viewModelScope, so they are cancelled when the view model is cleared. The
 * purchase flag checks instead block the calling thread with runBlocking against
 * hasBeenSeenDataStore. Results come back through LiveData: TokenValidityCheck posts a wrapped
 * true or false to briefOrderLiveData, and SeltaRiaOrderLoader posts the order list to
 * purchaseStatusLiveData.
 */
package app.home

import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LocationHolder
import app.auth2.LocationManager
import app.auth2.PreferencesManager
import app.data.repository.AppRepository
import app.data.repository.InvitationRepository
import app.data.repository.ProfileCompleteCheck
import app.data.repository.SettingsStore
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater
import app.network.api.OrderRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class HomeViewModel(
    val appRepository: AppRepository,
    val userRepository: UserRepository,
    val invitationRepository: InvitationRepository,
    val locationManager: LocationManager,
    val orderRepository: OrderRepository,
    val notificationManagerCompat: NotificationManagerCompat,
    val experimentManager: FeatureExperimentChecker,
    val eventTrackingManager: EventTrackingManager,
    val filtersRepository: LocationHolder,
    val favouriteWidgetRepository: WidgetUpdater,
    val profileRepository: SettingsStore,
    val hasBeenSeenDataStore: DataStore<Preferences>
) : ViewModel() {

    var selectedCategory: String? = null
    var selectedTag: String? = null
    var selectedLabel: String? = null
    var hasShownPrompt: Boolean = false
    var hasShownBanner: Boolean = false

    val sessionRepository = SessionRepository()

    /**
     * Collects eagerly from construction onward, so the value is the empty list until the
     * repository's shared flow first emits, and collection stops when viewModelScope is cancelled.
     */
    val orderCountFlow = orderRepository.ordersSharedFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val orderStateFlow = orderRepository.getActiveOrdersFlow()

    var briefOrder: BriefOrder? = null
    val briefOrderLiveData = MutableLiveData<Any>()

    init {
        MutableLiveData<Any>()
    }

    val pushTokenLiveData = MutableLiveData<Any>()
    val purchaseStatusLiveData = MutableLiveData<Any>()

    fun isProfileComplete(): Boolean {
        // Blocks the calling thread until ProfileCompleteCheck completes, then casts its result to
        // Boolean.
        val wrapper = runBlocking(
            EmptyCoroutineContext,
            ProfileCompleteCheck(profileRepository)
        ) as Boolean
        return wrapper
    }

    fun isBusinessMode(): Boolean {
        val userModel = userRepository.getUser()
        val isBusinessProfile = userModel.isBusiness
        // Non-business users are never in business mode, whatever the stored setting says.
        if (!isBusinessProfile) return false

        // An unset key reads as false, so business users default to the normal mode.
        val businessModePref = PreferencesManager.settings
            .getBoolean("isBusinessMode", false)

        return businessModePref
    }

    /**
     * Example: with no flag stored and three brief orders, the flag is written true, the re-read
     * finds it, and false is returned; with two orders nothing is written and true is returned.
     * The second read is what lets a write made in this same call take effect at once.
     */
    fun shouldShowPurchasePrompt(): Boolean {
        // Проверяем, были ли уже покупки
        val hasPurchased = runBlocking(EmptyCoroutineContext) {
            PurchaseHistoryCheck(this@HomeViewModel).hasPurchased()
        }

        if (!hasPurchased) {
            // Если не было, проверяем количество заказов
            val briefOrders = orderRepository.briefOrders
            if (briefOrders != null && briefOrders.size > 2) {
                // Записываем факт покупки
                runBlocking {
                    PurchaseFlagCollector(this@HomeViewModel, true).collect()
                }
            }
        }

        // Возвращаем, не было ли покупок
        val hasPurchasedNow = runBlocking(EmptyCoroutineContext) {
            PurchaseHistoryCheck(this@HomeViewModel).hasPurchased()
        }

        return !hasPurchasedNow
    }

    /** Sends the device's push token to the backend when it changed. */
    fun syncPushToken() {
        viewModelScope.launch { PushTokenSync(this@HomeViewModel).sync() }
    }

    /** Verifies an e-mail token; the result is posted to [briefOrderLiveData]. */
    fun checkToken(token: String) {
        viewModelScope.launch { TokenValidityCheck(this@HomeViewModel, token).check() }
    }

    fun refreshUser() {
        // Returns at once; the refresh runs in viewModelScope.
        viewModelScope.launch { UserRefreshCoroutine(this@HomeViewModel).refresh() }
    }

    /** Refreshes one order and posts the active orders to [purchaseStatusLiveData]. */
    fun orderId(orderId: String) {
        viewModelScope.launch { SeltaRiaOrderLoader(this@HomeViewModel).load(orderId) }
    }

    /** Tells the backend the user declined the demographics questions. */
    suspend fun resetDemographics() {
        UserDemographicsUpdater(this).update()
    }

    fun trackEvent(event: TrackingEvent, data: Map<EventParam, Any>?) {
        eventTrackingManager.track(event, data)
    }

}
