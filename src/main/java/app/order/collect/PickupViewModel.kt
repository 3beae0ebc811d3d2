package app.order.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.PreferencesManager
import app.data.repository.UserRepository
import app.network.api.OrderRepository
import app.remote.api.ApiService
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.coroutines.launch

class PickupViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val apiService: ApiService,
    val charityRepository: CharityRepository
) : ViewModel() {

    /**
     * Created lazily on first access, so no LiveData exists until the UI or a fetch touches it.
     */
    val mutableOrderLiveData by lazy {
        MutableLiveData<Order>()
    }
    /**
     * This is the same object as mutableOrderLiveData, so observers see every value posted through
     * either name.
     */
    val orderLiveData = mutableOrderLiveData
    val errorLiveData by lazy { MutableLiveData<LatLngEventWrapper>() }
    var lastSyncTime: Long? = null
    var userId: String? = null

    fun getSavedOrderId(): String? = savedStateHandle["ORDERID"]

    fun isCharityOrder(): Boolean = orderLiveData.value?.orderType == OrderType.CHARITY

    /**
     * A failure in getStoryIndex is caught and sent to errorLiveData rather than thrown into the
     * coroutine.
     */
    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            val storyIndex = runCatching {
                orderRepository.getStoryIndex(orderId)
            }
            storyIndex.onSuccess {
                mutableOrderLiveData.value = it
                // The recipient's user id takes priority, and the signed-in user's id is used when
                // the order has no recipient data.
                userId = it.recipientData?.userId ?: userRepository.getUser().id
            }.onFailure {
                errorLiveData.value = LatLngEventWrapper(it)
            }
        }
    }

    /**
     * Does nothing when no order is loaded. An order with an empty id posts an error with an empty
     * message and makes no network call.
     */
    fun collectOrder() {
        val currentOrder = orderLiveData.value
        if (currentOrder != null) {
            if (currentOrder.orderId.isEmpty()) {
                errorLiveData.value = LatLngEventWrapper(Throwable(""))
            } else {
                viewModelScope.launch {
                    // The repository already wraps the outcome in a Result
                    val result = orderRepository.redeemOrder(currentOrder.orderId, userId)
                    result.onSuccess {
                        mutableOrderLiveData.value = it
                        // The tracking values come from the order as it was before redeeming, not
                        // from the order the redeem returns.
                        eventTrackingManager.track(
                            TrackingEvent.OTHER_PURCHASE_COLLECTED,
                            mapOf(
                                EventParam.ITEM_TYPE to currentOrder.orderType,
                                EventParam.PICKUP_WINDOW_START_SECOND to currentOrder.pickupInterval?.pickupWindowStartSecond
                            )
                        )

                        eventTrackingManager.track(TrackingEvent.CORE_PICKUP_COMPLETED)

                    }
                    result.onFailure {
                        errorLiveData.value = LatLngEventWrapper(it)

                    }

                }
            }

        }

    }

    /**
     * Personal mode needs a loyalty card and the business flag not set. A missing preference
     * counts as not business.
     */
    fun isPersonalMode(): Boolean {
        val user = userRepository.getUser()
        return user.mobileUserLoyaltyCard != null && !PreferencesManager.settings.getBoolean("isBusinessMode", false)
    }

    override fun onCleared() {
        orderLiveData.value?.let { clearedOrder ->
            if (clearedOrder.state != OrderState.ACTIVE && clearedOrder.state != OrderState.UNREDEEMED) {
                viewModelScope.launchSafely {
                    viewModelScope.launch {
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
                        // This reads whatever order is current after the refresh, which may be
                        // newer than clearedOrder.
                        val latestOrder = orderLiveData.value
                        if (latestOrder != null) {
                            viewModelScope.launch {
                                val refreshedOrder = orderRepository.refreshOrderState(latestOrder.orderId)
                                // A null refresh result keeps the order that was already shown.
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
