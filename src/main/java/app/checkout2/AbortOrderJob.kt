/*
 * Cancels an order through the repository and posts the outcome to the view model's events:
 * AbortSuccess carrying the returned state on success, Thrown on failure.
 */
package app.checkout2

import app.payment2.AbortSuccess
import app.payment2.Thrown

class AbortOrderJob(
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {

    suspend fun run() {
        viewModel.paymentRepository.cancelOrder(orderId)
            .onSuccess {
                // A missing state makes the success branch throw instead of posting an event.
                viewModel.events.post(AbortSuccess(it.state ?: throw Exception("Null from server")))
            }.onFailure {
                viewModel.events.post(Thrown(it))
            }
    }
}
