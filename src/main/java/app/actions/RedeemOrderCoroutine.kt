/*
 * Refreshes an order from the invitation repository and treats it as collected only if the
 * returned state is already REDEEMED. In that case it emits the order and state, marks it redeemed
 * in the local cache and sends two tracking events; otherwise it emits an ORDER_NOT_REDEEMABLE
 * error. Loading is cleared on every path, and a failed refresh emits its own error.
 */
package app.actions

import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.model.remote.order.OrderState
import errors.AppError

class RedeemOrderCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val orderId: String,
    private val method: String,
) {

    suspend operator fun invoke() {
        viewModel.invitationRepository.refreshOrder(orderId, false)
            .onSuccess { result ->
                if (result.state == OrderState.REDEEMED) {
                    // The copy sets state REDEEMED, which the check above already guarantees.
                    val order = result.copy(state = OrderState.REDEEMED)
                    viewModel.ordersSharedFlow.emit(order)
                    viewModel.stateFlow.emit(OrderState.REDEEMED)
                    viewModel.ordersLocalCache.markRedeemedOrders(order)
                    viewModel.eventTrackingManager.track(
                        TrackingEvent.OTHER_PURCHASE_COLLECTED,
                        mapOf(
                            TrackingParam.ITEM_TYPE to order.orderType,
                            TrackingParam.COLLECTION_TYPE to viewModel.collectionType(),
                            TrackingParam.PICKUP_WINDOW_START_SECOND to order.pickupInterval?.pickupWindowStartSecond,
                            TrackingParam.ORDER_ID to order.orderId,
                            TrackingParam.STATE to order.state,
                            TrackingParam.METHOD to method
                        )
                    )
                    viewModel.trackEvent(TrackingEvent.BRAZE_CORE_DELEGATION_COLLECTOR_PURCHASE_REDEEMED, null)
                } else {
                    viewModel.failureFlow.emit(AppError("ORDER_NOT_REDEEMABLE", null, null))
                }
                // Runs after both branches of the state check.
                viewModel.loadingFlag.emit(false)
            }
            .onFailure { error ->
                viewModel.loadingFlag.emit(false)
                viewModel.failureFlow.emit(error)
            }
    }
}
