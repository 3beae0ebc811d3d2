package app.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.FavoriteDao
import app.data.repository.InvitationRepository
import app.errors.ApiException2
import app.network.api.OrderRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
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
) : ViewModel() {

    val orderFlow = MutableStateFlow<Order?>(null)
    val order: StateFlow<Order?> = orderFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    val errorFlow = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = errorFlow.asStateFlow()

    /** State of the order as last reloaded by [OrderStateLoader]. */
    val orderStateFlow = MutableStateFlow<OrderState?>(null)

    /** The shared link's invitation and its order, while it is not accepted. */
    val invitationResponse = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)

    /** The invitation of the user's own order, once shared. */
    val ownInvitation = MutableStateFlow<Invitation?>(null)

    /** Names used by [cancelOrder] (CancelOrderContinuation) for the flows above. */
    val loadingSignal get() = loadingFlow
    val errorState get() = errorFlow
    val orderStateSignal get() = orderStateFlow

    /** The stored brief orders, whose state follows a cancel. */
    val orderDao: FavoriteDao get() = orderRepository.briefOrderDao

    val orderId: String? get() = savedStateHandle.get<String>("ORDERID")

    /** The id of the accepted invitation this user opened the order of; null for their own order. */
    var invitationId: String? = savedStateHandle.get<String>("invitationId")

    /** True when the order is the user's own (not one shared with them). */
    val isOrderOwner: Boolean get() = invitationId == null && savedStateHandle.get<String>("invitationFromDeeplink") == null

    /** Loads what the screen was opened for; without an id nothing is loaded. */
    fun loadOrder() {
        val link = savedStateHandle.get<String>("invitationFromDeeplink")
        viewModelScope.launch {
            loadingFlow.value = true
            when {
                orderId != null -> orderRepository.fetchOrderResult(orderId!!)
                    .onSuccess { orderFlow.value = it; orderStateFlow.value = it.state }
                    .onFailure { errorFlow.value = it }
                invitationId != null -> loadInvitationOrder(invitationId!!)
                link != null -> invitationRepository.getInvitationFromDeeplink(link)
                    .onSuccess { invitationResponse.value = it }
                    .onFailure { errorFlow.value = it }
            }
            if (orderId != null) invitationRepository.fetchInvitation(orderId!!).onSuccess { ownInvitation.value = it }
            loadingFlow.value = false
        }
    }

    private suspend fun loadInvitationOrder(id: String) {
        invitationRepository.getInvitationOrder(id)
            .onSuccess { orderFlow.value = it; orderStateFlow.value = it.state }
            .onFailure { errorFlow.value = it }
    }

    /** Redeems the order (the swipe); outside its pickup window the server refuses it. */
    fun redeem() {
        val current = order.value ?: return
        viewModelScope.launch {
            loadingFlow.value = true
            val id = invitationId
            if (id != null) {
                invitationRepository.redeemInvitation(id, false)
                    .onSuccess { loadInvitationOrder(id) }
                    .onFailure { errorFlow.value = it }
            } else {
                orderRepository.redeemOrder(current.orderId, null)
                    .onSuccess {
                        orderFlow.value = it.copy(state = OrderState.REDEEMED)
                        orderStateFlow.value = OrderState.REDEEMED
                        trackEvent(TrackingEvent.OTHER_PURCHASE_COLLECTED, mapOf(TrackingParam.ORDER_ID to it.orderId))
                    }
                    .onFailure { errorFlow.value = it }
            }
            loadingFlow.value = false
        }
    }

    /** Cancels the order at the server (after the user confirmed), then shows its new state. */
    fun cancel() {
        val current = order.value ?: return
        viewModelScope.launch {
            // A failure after the server's answer (e.g. refreshing the stored orders) still shows an error.
            runCatching { cancelOrder(current) }.onFailure { errorFlow.value = it; loadingFlow.value = false }
            if (orderStateFlow.value == OrderState.CANCELLED) orderFlow.value = current.copy(state = OrderState.CANCELLED)
        }
    }

    /** Reports the order as not collected: the owner's through [OrderStateLoader], a friend's through its invitation. */
    fun markNotCollected() {
        val current = order.value ?: return
        viewModelScope.launch {
            val id = invitationId
            if (id == null) {
                OrderStateLoader(this@SurpriseBagOrderViewModel, current).load()
            } else {
                loadingFlow.value = true
                invitationRepository.markNotCollected(id)
                    .onSuccess { loadInvitationOrder(id) }
                    .onFailure { errorFlow.value = it }
                loadingFlow.value = false
            }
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
                }
                .onFailure { errorFlow.value = it }
        }
    }

    /** The owner withdraws the invitation. */
    fun withdrawInvitation() {
        val id = ownInvitation.value?.id ?: return
        viewModelScope.launch {
            invitationRepository.disableInvitation(id)
                .onSuccess { ownInvitation.value = it; orderId?.let { o -> orderRepository.fetchOrderResult(o).onSuccess { orderFlow.value = it } } }
                .onFailure { errorFlow.value = it }
        }
    }

    /** The friend accepts the shared link's invitation; the order is then theirs to collect. */
    fun acceptInvitation() {
        val invitation = invitationResponse.value?.invitation ?: return
        val external = invitation.externalId ?: return
        viewModelScope.launch {
            loadingFlow.value = true
            invitationRepository.acceptInvitation(external)
                .onSuccess { accepted ->
                    invitationId = accepted.id
                    savedStateHandle["invitationId"] = accepted.id
                    accepted.id?.let { loadInvitationOrder(it) }
                }
                .onFailure { errorFlow.value = it }
            loadingFlow.value = false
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

    companion object {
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
