/*
 * Refreshes one order and derives follow-up work from its state. Invitation acceptance and the
 * brief-order save run as separate coroutines, so applying the order and clearing loading do not
 * wait for them.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.launch

/** Loads the order, publishes it, updates the redeemed flag and stores the brief order. */
internal suspend fun SurpriseBagOrderViewModel.checkOrderState(orderId: String) {
  loading.emit(true)

  orderRepository.fetchOrderResult(orderId)
    .onSuccess { order ->
      orderChanges.emit(order)
      if (
        order.state == OrderState.COLLECTION_OFFERED ||
        order.state == OrderState.COLLECTION_DELEGATED
      ) {
        viewModelScope.launch {
          acceptOrderInvitation(orderId)
        }
      }
      if (order.state == OrderState.REDEEMED) {
        // A redeemed order with no redeeming user, or one redeemed by the current user, sets the
        // flag true; any other redeemer sets it false.
        isRedeemed = (order.redeemingUserId == null) ||
            order.redeemingUserId == userSession.currentUser().userId
      }
      val briefOrder = BriefOrder.orderToBriefOrder(
        userSession.currentUser().userId,
        order
      )
      viewModelScope.launch {
        saveBriefOrder(briefOrder)
      }

      applyOrder(order)
      loading.emit(false)
    }
    .onFailure { error ->
      errors.emit(error)
    loading.emit(false)
    }
}
