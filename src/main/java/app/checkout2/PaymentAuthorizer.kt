/*
 * Waits 2.5 seconds, then submits the additional authorization again. On success with a true
 * storePaymentCard result it may record payment status in biometrics and finishes the order. On
 * any failure it sends the error as Thrown with no further retry.
 */
package app.checkout2

import app.payment2.Thrown
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.delay

internal class PaymentAuthorizer(
    private val viewModel: OrderViewModel,
    private val sessionId: String,
    private val provider: PaymentProvider,
    private val payload: AuthorizationPayload,
) {
    suspend fun authorize() {
        viewModel.isProcessing = false
        delay(2500L)
        val authResult = viewModel.paymentRepository.submitAdditionalAuth(sessionId, provider, payload)
        viewModel.isProcessing = true

        if (authResult.isSuccess) {
            val paymentIntent = authResult.getOrThrow()
            if (OrderViewModel.storePaymentCard(viewModel, paymentIntent.paymentId)) {
                // The status lookup is skipped unless payload.storePaymentCard is set; a failed
                // lookup leaves biometrics unchanged.
                if (payload.storePaymentCard) {
                    viewModel.paymentRepository.getPaymentStatus(paymentIntent.paymentId).onSuccess {
                        viewModel.biometrics = it
                    }
                }
                OrderViewModel.finishOrder(viewModel, paymentIntent.orderId)
            }
        } else {
            viewModel.outcomeChannel().send(Thrown(authResult.exceptionOrNull()!!))
        }
    }
}
