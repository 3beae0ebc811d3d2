/*
 * Cancels the order and emits the result: the returned state as AbortStateEvent, or a failed call
 * as Thrown.
 */
package app.checkout2

import app.payment2.AbortStateEvent
import app.payment2.Thrown
import com.app.tgtg.model.remote.order.response.AbortOrderResponse

suspend fun PaymentViewModel.AbortOrderJob2(orderId: String?) {
    val result = this.paymentRepository.cancelOrder(orderId)
    if (result.isSuccess) {
        val state = (result.getOrNull() as AbortOrderResponse).state
        if (state != null) {
            this.eventFlow().emit(AbortStateEvent(state))
        } else {
            // A successful response with no state is thrown out of this function instead of being
            // emitted as Thrown.
            throw Exception("Null from server")
        }
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        this.eventFlow().emit(Thrown(exception))
    }
}
