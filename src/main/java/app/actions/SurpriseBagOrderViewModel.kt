package app.actions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.FavoriteDao
import app.data.repository.UserRepository
import app.data.repository.InvitationRepository
import app.errors.ApiException2
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.SpecialRewardsRepository
import retrofit2.HttpException

/**
 * State of the surprise bag order screen. The order comes from "ORDERID" (the user's own order),
 * "invitationId" (an order a friend shared and this user accepted) or "invitationFromDeeplink"
 * (the external id of a shared link, shown as an invitation until it is accepted).
 */
class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val invitationRepository: InvitationRepository,
    val userRepository: UserRepository,
    /** The store settings, where [preferenceKey] tells whether an order was loaded ([IsOrderLoadedCheck]). */
    val dataSource: DataStore<Preferences>,
    /** The user's special rewards, one of which [fetchSpecialReward] shows in [specialReward]. */
    val specialRewardStore: SpecialRewardsRepository,
) : ViewModel() {

    val orderFlow = MutableStateFlow<Order?>(null)
    val order: StateFlow<Order?> = orderFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    /** The screen's one loading state; the order calls of this package read it as [loadingFlag], [isLoading] and [loadingSignal] too. */
    val loading: MutableStateFlow<Boolean> get() = loadingFlow

    val errorFlow = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /** State of the order as last reloaded by [OrderStateLoader]. */
    val orderStateFlow = MutableStateFlow<OrderState?>(null)

    /** The shared link's invitation and its order, while it is not accepted. */
    val invitationResponse = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)

    /** The invitation of the user's own order, once shared. */
    val ownInvitation = MutableStateFlow<Invitation?>(null)

    /** The link of an invitation just created to share the order; the screen opens the share sheet with it. */
    val shareLink = MutableSharedFlow<String>()

    val specialReward = MutableStateFlow<SpecialReward?>(null)

    /** Names used by [cancelOrder] (CancelOrderContinuation) and the other order calls of this package for the flows above. */
    val loadingSignal get() = loadingFlow
    val loadingFlag get() = loadingFlow
    val isLoading get() = loadingFlow
    val errorState get() = errorFlow
    val errors get() = errorFlow
    val failureFlow get() = errorFlow
    val orderStateSignal get() = orderStateFlow
    val stateFlow get() = orderStateFlow
    val ordersSharedFlow get() = orderFlow
    val orderChanges get() = orderFlow
    val mutableOrder get() = orderFlow
    val orderUpdates get() = orderFlow
    val currentOrder get() = orderFlow
    val orderState get() = orderStateFlow

    /** The invitation calls' name for [invitationRepository]. */
    val repository: InvitationRepository get() = invitationRepository

    /** The order store (stored orders and their states) under the name the not-collected call uses. */
    val orderStore: OrderRepository get() = orderRepository

    /** The stored brief orders (the short form the main screen compares on start). */
    val briefOrderDao: FavoriteDao get() = orderRepository.briefOrderDao

    /** The invitation of the order shown (the owner's shared one, or the one this friend accepted). */
    val acceptedInvitation get() = ownInvitation

    /** A shared link's pending invitation, shown until this user accepts it. */
    val invitationLoaded get() = invitationResponse

    /** Flags of the screen that its reset coroutines clear ([resetFlagCoroutine], [resetStateCoroutine]); nothing sets them in this build. */
    val resetFlag = MutableStateFlow(false)
    val resetState = MutableStateFlow(false)
    var pendingOrder: Order? = null

    /** The holder of [order] under the name the quantity update ([updateOrderQuantity]) reads it by. */
    val orderHolder: SurpriseBagOrderViewModel get() = this

    /** The shared link's invitation is not (or no longer) this user's to see. */
    val notFound = MutableStateFlow(false)
    val notFoundSignal get() = notFound

    /** The shared link's order belongs to another region. */
    val regionMismatch = MutableStateFlow(false)

    /** The friend's acceptance of the link in progress ([SignalState.ShowSignal]) or failed ([SignalState.CloseSignal]). */
    val showSignal = MutableStateFlow<SignalState?>(null)

    /** A refresh of the delegated bag in progress or finished. */
    val bagRefreshed = MutableStateFlow<BagRefreshState?>(null)

    /** The stored orders a redeem is written to. */
    val ordersLocalCache = OrdersLocalCache(orderRepository)

    /** The signed-in user (their id tells the sender and recipient of an invitation apart). */
    val userSession: UserRepository get() = userRepository

    var invitationInProgress = false
    var isDelegating = false
    var isRedeemed = false

    /** Stamps of this order's pickup were added to the loyalty card (once per screen); the screen then shows the loyalty dialog. */
    val loyaltyStamped = MutableStateFlow(false)
    var loyaltyUpdated: Boolean
        get() = loyaltyStamped.value
        set(value) { loyaltyStamped.value = value }

    /** The loyalty card may animate new stamps (off for three seconds after a pickup added some). */
    var isReady = true

    /** The stored brief orders, whose state follows a cancel. */
    val orderDao: FavoriteDao get() = orderRepository.briefOrderDao

    val orderId: String? get() = savedStateHandle.get<String>("ORDERID")

    /** The id of the accepted invitation this user opened the order of; null for their own order. */
    var invitationId: String? = savedStateHandle.get<String>("invitationId")

    /** True when the order is the user's own (not one shared with them). */
    val isOrderOwner: Boolean get() = invitationId == null && (orderId != null || savedStateHandle.get<String>("invitationFromDeeplink") == null)

    /** Loads what the screen was opened for; without an id nothing is loaded. */
    fun loadOrder() {
        val link = savedStateHandle.get<String>("invitationFromDeeplink")
        viewModelScope.launch {
            loadingFlow.value = true
            when {
                orderId != null -> loadOwnOrder(orderId!!)
                invitationId != null -> delegateOrder(invitationId!!, forceRefresh = false)
                link != null -> loadInvitation(link)
            }
            loadingFlow.value = false
        }
    }

    /** Loads [orderId]: the user's own order, or as its collector ([isCollector]) the order of the invitation [orderId]. */
    suspend fun loadOrder(orderId: String, isCollector: Boolean) {
        if (isCollector) {
            invitationId = orderId
            savedStateHandle["invitationId"] = orderId
            delegateOrder(orderId, forceRefresh = false)
            // The acceptance is over once its order has loaded (or failed to).
            if (showSignal.value == SignalState.ShowSignal) showSignal.value = SignalState.CloseSignal
        } else {
            loadOwnOrder(orderId)
        }
    }

    private suspend fun loadOwnOrder(id: String) {
        checkOrderState(id)
        // An invitation still pending leaves the order ACTIVE; its link is shown all the same.
        if (orderStateFlow.value == OrderState.ACTIVE) invitationRepository.fetchInvitation(id).onSuccess { ownInvitation.value = it }
    }

    /** The invitation of the user's own order [orderId], shared with a friend. */
    suspend fun acceptOrderInvitation(orderId: String) = acceptOrderInvitationCoroutine(orderId)

    /** Stores the brief form of the order shown. */
    fun saveBriefOrder(briefOrder: BriefOrder) {
        viewModelScope.launch { SaveBriefOrderCoroutine(this@SurpriseBagOrderViewModel, briefOrder)(this) }
    }

    /** The sender opened their own invitation's link: the screen shows their order [orderId] instead. */
    suspend fun openRelatedOrder(orderId: String?) {
        if (orderId == null) return
        savedStateHandle["ORDERID"] = orderId
        loadOwnOrder(orderId)
    }

    /** Takes the state of [order] as loaded; an order seen through its invitation is collected through it. */
    fun applyOrder(order: Order) {
        orderStateFlow.value = order.state
        if (orderId == null && invitationId == null && order.invitationId != null) invitationId = order.invitationId
    }

    /** How this user collects the order: their own purchase, or for the friend who shared it. */
    fun collectionType(): String = if (isOrderOwner) "I_AM_COLLECTING_MY_PURCHASE" else "COLLECTING_FOR_SOMEONE_ELSE"

    /** Redeems the order by [method] (e.g. "Swipe"); outside its pickup window the server refuses it. */
    fun redeem(method: String) {
        val current = order.value ?: return
        viewModelScope.launch {
            loadingFlow.value = true
            val id = invitationId
            if (id != null) {
                RedeemOrderCoroutine(this@SurpriseBagOrderViewModel, id, method)()
            } else {
                PickupCompletedCoroutine(this@SurpriseBagOrderViewModel, current.orderId, method)()
            }
        }
    }

    /** The collection confirmed in the order's dialog: the redeem by the swipe. */
    fun confirm() = redeem("Swipe")

    /** The collection confirmed with [reason] (e.g. "Late_Confirmation"), the redeem's method. */
    fun confirmWithReason(reason: String) = redeem(reason)

    /** Cancels the order at the server (after the user confirmed); the screen shows the cancelled state it emits. */
    fun cancel() {
        val current = order.value ?: return
        viewModelScope.launch {
            // A failure after the server's answer (e.g. refreshing the stored orders) still shows an error.
            runCatching { cancelOrder(current) }.onFailure { errorFlow.value = it; loadingFlow.value = false }
        }
    }


    /** Shares the order: creates (or enables) its invitation, whose link goes to the friend. */
    fun share() {
        val current = order.value ?: return
        viewModelScope.launch {
            invitationRepository.createOrEnableInvitation(current.orderId)
                .onSuccess {
                    ownInvitation.value = it
                    trackEvent(TrackingEvent.ACTION_SEND_INVITATION, mapOf(TrackingParam.ORDER_ID to current.orderId))
                    shareLink.emit(invitationLink(it))
                }
                .onFailure { errorFlow.value = it }
        }
    }

    /** The owner withdraws the invitation. */
    fun withdrawInvitation() {
        val id = ownInvitation.value?.id ?: return
        viewModelScope.launch {
            invitationRepository.disableInvitation(id)
                .onSuccess { ownInvitation.value = it; orderId?.let { id -> orderRepository.fetchOrderResult(id).onSuccess { orderFlow.value = it } } }
                .onFailure { errorFlow.value = it }
        }
    }

    /** Removes the order from the stored active orders. */
    suspend fun removeOrder(orderId: String) {
        orderRepository.orderDao.getOrderById(orderId)?.let { orderRepository.orderDao.deleteOrder(it) }
    }

    fun dismissError() {
        errorFlow.value = null
    }

    fun trackEvent(event: TrackingEvent, params: Map<TrackingParam, Any?>?) {
        eventTrackingManager.trackEvent(event, params)
    }

    fun track(event: TrackingEvent, params: Map<TrackingParam, Any?>?) = trackEvent(event, params)

    companion object {
        val preferenceKey = booleanPreferencesKey("isOrderLoaded")

        /** The link a friend opens an invitation by. */
        fun invitationLink(invitation: Invitation) = "https://share.app.example/invitation/external/${invitation.externalId}"

        /** The code of an error the server or the app gave, e.g. "ORDER_NOT_REDEEMABLE"; null when it has none. */
        fun errorCode(error: Throwable?): String? = when (error) {
            null -> null
            is ApiException2 -> error.code
            // An error body can be read once, so its code is kept per error.
            is HttpException -> synchronized(codes) {
                codes.getOrPut(error) {
                    runCatching { error.response()?.errorBody()?.string() }.getOrNull()
                        ?.let { Regex("\"code\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }.orEmpty()
                }.ifEmpty { null }
            }
            else -> null
        }

        private val codes = java.util.WeakHashMap<Throwable, String>()
    }
}
