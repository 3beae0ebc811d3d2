/*
 * Fetches the invitation for an order and publishes the outcome. A failure emits the error.
 * Otherwise, when the invitation is ACCEPTED and an order is current, it removes a
 * COLLECTION_DELEGATED copy via the DAO and emits that copy, then emits the invitation. isLoading
 * is cleared on both paths.
 */
package app.actions

import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.OrderState

suspend fun SurpriseBagOrderViewModel.acceptOrderInvitationCoroutine(orderId: String) {
    isLoading.emit(true)

    val result = invitationRepository.fetchInvitation(orderId)

    if (result.isFailure) {
        result.exceptionOrNull()?.let { errors.emit(it) }
        isLoading.emit(false)
        return
    }

    val invitation = result.getOrThrow()

    val order = currentOrder.value
    if (invitation.state == InvitationState.ACCEPTED && order != null) {
        val updated = order.copy(state = OrderState.COLLECTION_DELEGATED)
        orderRepository.orderDao.deleteOrder(updated)
        orderUpdates.emit(updated)
    }

    acceptedInvitation.emit(invitation)
    isLoading.emit(false)
}
