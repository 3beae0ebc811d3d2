/*
 * Holds one order for a pickup screen. fetchOrder loads it through the order repository into
 * mutableOrderLiveData, and collectOrder redeems it and replaces it with the server's answer while
 * sending tracking events. Failures from these coroutines go to errorLiveData wrapped in
 * LatLngEventWrapper, and screenEvents carries one-time loyalty events. fetchOrder also sets
 * userId, which collectOrder passes to redeemOrder, so a redeem is meant to follow a successful
 * fetch. When the model is cleared, an order that is neither ACTIVE nor UNREDEEMED gets coroutines
 * started to mark it not collected and to refresh it.
 */
package app.order.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.PreferencesManager
import app.data.repository.CharityRepository
import app.data.repository.UserRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.network.api.OrderRepository
import app.remote.api.ApiService
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class PickupViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val apiService: ApiService,
    val charityRepository: CharityRepository
) : ViewModel() {

    val mutableOrderLiveData by lazy {
        MutableLiveData<Order>()
    }
    /**
     * This is the same MutableLiveData instance, not a read-only view, so a write through either
     * name reaches the same observers.
     */
    val orderLiveData = mutableOrderLiveData
    val errorLiveData by lazy { MutableLiveData<LatLngEventWrapper>() }
    var lastSyncTime: Long? = null
    /**
     * Set by fetchOrder to the recipient's user id, or to the signed-in user's id when the order
     * has no recipient data; it stays null until a fetch succeeds and is passed to redeemOrder as
     * is.
     */
    var userId: String? = null

    /**
     * Read from SavedStateHandle on every access, so it reflects the current saved value; it is
     * null when no "ORDERID" entry exists.
     */
    val savedOrderId: String? get() = savedStateHandle["ORDERID"]

    /** Loads the saved order again, e.g. after the date or time changed. */
    fun checkPendingOrder() {
        // With no saved id nothing is loaded and no error is reported.
        savedOrderId?.let { fetchOrder(it) }
    }

    /**
     * False while no order has been loaded, because the null order makes the comparison fail.
     */
    fun isCharityOrder(): Boolean = orderLiveData.value?.orderType == OrderType.CHARITY

    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            // runCatching turns an exception thrown by getStoryIndex into a failed Result, so the
            // error reaches errorLiveData instead of escaping the coroutine.
            val storyIndex = runCatching {
                orderRepository.getStoryIndex(orderId)
            }
            storyIndex.onSuccess {
                mutableOrderLiveData.value = it
                userId = it.recipientData?.userId ?: userRepository.getUser().id
                // The pickup document is requested only when the server marked it generated; its
                // link arrives later through pickupDocumentUrl.
                if (it.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) fetchPickupDocument(it.orderId)
            }.onFailure {
                errorLiveData.value = LatLngEventWrapper(it)
            }
        }
    }

    fun collectOrder() {
        val currentOrder = orderLiveData.value
        // With no loaded order the call does nothing at all; an empty id instead reports an error
        // with an empty message and makes no network call.
        if (currentOrder != null) {
            if (currentOrder.orderId.isEmpty()) {
                errorLiveData.value = LatLngEventWrapper(Throwable(""))
            } else {
                viewModelScope.launch {
                    // The repository already wraps the outcome in a Result
                    val result = orderRepository.redeemOrder(currentOrder.orderId, userId)
                    // The tracking parameters come from currentOrder, the order captured before
                    // redeeming, not from the order the server returned.
                    result.onSuccess {
                        mutableOrderLiveData.value = it
                        eventTrackingManager.track(
                            TrackingEvent.OTHER_PURCHASE_COLLECTED,
                            mapOf(
                                EventParam.ITEM_TYPE to currentOrder.orderType,
                                EventParam.PICKUP_WINDOW_START_SECOND to currentOrder.pickupInterval?.pickupWindowStartSecond
                            )
                        )

                        eventTrackingManager.track(TrackingEvent.CORE_PICKUP_COMPLETED)
                        // A loyalty card holder sees the card with this order's stamps.
                        if (isPersonalMode()) screenEvents.value = app.map.LatLngEventWrapper(Unit)

                    }
                    result.onFailure {
                        errorLiveData.value = LatLngEventWrapper(it)

                    }

                }
            }

        }

    }

    /**
     * True only when the user has a loyalty card and the "isBusinessMode" setting is false or
     * unset, since the default passed to getBoolean is false.
     */
    fun isPersonalMode(): Boolean {
        val user = userRepository.getUser()
        return user.mobileUserLoyaltyCard != null && !PreferencesManager.settings.getBoolean("isBusinessMode", false)
    }

    /** The link of the order's charity pickup document, once the server gave it. */
    val pickupDocumentUrl = MutableLiveData<String>()

    /**
     * The Result value is cast to CharityPickupDocumentResponse, so any other type makes the cast
     * throw. A failed Result or a null url leaves pickupDocumentUrl unchanged.
     */
    private fun fetchPickupDocument(orderId: String) {
        viewModelScope.launch {
            orderRepository.fetchOrderById(orderId).onSuccess {
                (it as com.app.tgtg.model.remote.CharityPickupDocumentResponse).url?.let { url -> pickupDocumentUrl.value = url }
            }
        }
    }

    /** The signed-in user's repository, as the order screen reads it. */
    val userManager: UserRepository get() = userRepository

    /**
     * Only collectOrder writes this; events() hands it out typed as LiveData so observers cannot
     * post to it.
     */
    private val screenEvents = MutableLiveData<app.map.LatLngEventWrapper<Unit>>()

    /** One-time events of the order screen: one is sent when a collected order adds loyalty stamps. */
    fun events(): LiveData<app.map.LatLngEventWrapper<Unit>> = screenEvents

    /** Saves [name] as the user's name; a failure goes to errorLiveData. */
    fun updateName(name: String) {
        viewModelScope.launch {
            // copy replaces only the name, so every other field of the current user is sent back
            // unchanged; success sends no signal from here.
            userRepository.updateUser(userRepository.currentUser().copy(name = name))
                .onFailure { errorLiveData.value = LatLngEventWrapper(it) }
        }
    }

    /** The reward of [stampCount] stamps as the user's region writes it, followed by [unit]. */
    fun formatLoyaltyRewardByRegion(stampCount: Int, unit: String): String =
        NumberFormat.getInstance(Locale.getDefault()).format(stampCount) + " " + unit

    /** Loads [order] again; a failed or empty refresh keeps the order shown. */
    fun refreshOrderStatus(order: Order) {
        viewModelScope.launch {
            orderRepository.refreshOrderState(order.orderId)?.let { mutableOrderLiveData.value = it }
        }
    }

    /**
     * The order is read once here; an order in ACTIVE or UNREDEEMED state is left alone and starts
     * no work.
     */
    override fun onCleared() {
        orderLiveData.value?.let { clearedOrder ->
            if (clearedOrder.state != OrderState.ACTIVE && clearedOrder.state != OrderState.UNREDEEMED) {
                viewModelScope.launchSafely {
                    viewModelScope.launch {
                        // This launch and the one below are started side by side, and nothing
                        // orders them against each other.
                        val result = orderRepository.markOrderNotCollected(clearedOrder.orderId)
                        result.onSuccess { fetchedOrder ->
                            mutableOrderLiveData.value = fetchedOrder
                        }
                        result.onFailure { error ->
                            errorLiveData.value = LatLngEventWrapper(error)
                        }
                    }
                    viewModelScope.launch {
                        orderRepository.refreshOrders()
                        // The order is read only after refreshOrders returns, so it may already be
                        // the one posted by markOrderNotCollected.
                        val latestOrder = orderLiveData.value
                        if (latestOrder != null) {
                            viewModelScope.launch {
                                val refreshedOrder = orderRepository.refreshOrderState(latestOrder.orderId)
                                // A null refresh keeps whichever order is currently posted.
                                if (refreshedOrder != null) {
                                    mutableOrderLiveData.value = refreshedOrder
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
