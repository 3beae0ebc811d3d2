package app.actions

import app.network.api.OrderRepository
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import com.app.tgtg.model.remote.order.OrderType

/** The error with a code the invitation and delegation calls of the order screen tell apart. */
typealias ApiException = app.errors.ApiException2

/** The accept-invitation progress: shown while the friend's acceptance is under way, closed when it failed. */
enum class SignalState { ShowSignal, CloseSignal }

/** The refresh of a delegated bag (see [delegateOrder] with forceRefresh): started, then finished. */
sealed interface BagRefreshState
object OrderRefreshStarted : BagRefreshState
object OrderRefreshFinished : BagRefreshState

/** The stored orders a redeem is written to (through [OrderRepository.markRedeemedOrders]). */
class OrdersLocalCache(private val orderRepository: OrderRepository) {
    suspend fun markRedeemedOrders(order: Order) = orderRepository.markRedeemedOrders(listOf(order))
}

/** Writes [order] to the stored orders. */
suspend fun OrderRepository.updateOrder(order: Order) = orderDao.updateOrder(order)

/** The loyalty card's stamp animation is ready again three seconds after a pickup added stamps. */
class ResetFlagAfterDelayContinuation(private val viewModel: SurpriseBagOrderViewModel) {
    suspend operator fun invoke() = viewModel.resetFlagAfterDelay()
}

/** A charity's order (it has no store page of its own). */
val Order.isCharity: Boolean get() = orderType == OrderType.CHARITY

/** The friend's acceptance of the shared link's [invitation], as the invitation page's accept button launches it. */
class FailureResult(private val viewModel: SurpriseBagOrderViewModel, private val invitation: Invitation) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.acceptInvitation(invitation)
}
