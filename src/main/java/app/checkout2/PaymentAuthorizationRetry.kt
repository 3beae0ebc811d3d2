/*
 * Submits an additional authorization for the session and turns its result into order completion,
 * a retry, or an error outcome. isProcessing is cleared for the request and set again after it
 * returns.
 */
package app.checkout2

import androidx.lifecycle.viewModelScope
import app.payment2.Thrown
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import java.net.UnknownHostException
import kotlinx.coroutines.launch

private class PaymentAuthorizationRetry(
    private val viewModel: OrderViewModel,
    private val sessionId: String,
    private val provider: PaymentProvider,
    private val payload: AuthorizationPayload,
) {
    suspend fun authorize() {
        viewModel.isProcessing = false
        val result = viewModel.paymentRepository
            .submitAdditionalAuth(sessionId, provider, payload)
        viewModel.isProcessing = true

        if (result.isSuccess) {
            val paymentIntent = result.getOrThrow()
            // Nothing further happens when storePaymentCard returns false; the status fetch stores
            // biometrics only if it succeeds.
            if (OrderViewModel.storePaymentCard(viewModel, paymentIntent.paymentId!!)) {
                if (payload.storePaymentCard) {
                    viewModel.paymentRepository
                        .getPaymentStatus(paymentIntent.paymentId)
                        .onSuccess { viewModel.biometrics = it }
                }
                OrderViewModel.finishOrder(viewModel, paymentIntent.orderId!!)
            }
        } else {
            val error = result.exceptionOrNull()!!
            if (error is UnknownHostException) {
                // A host lookup failure is retried once through PaymentAuthorizer, which waits 2.5
                // seconds first; the job is kept in retryJob.
                viewModel.retryJob = viewModel.viewModelScope.launch {
                    PaymentAuthorizer(viewModel, sessionId, provider, payload).authorize()
                }
            } else {
                viewModel.outcomeChannel().send(Thrown(error))
            }
        }
    }
}
