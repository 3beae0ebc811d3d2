/*
 * Asks for an additional payment authorization after a fixed wait. On success it either completes
 * the order or, when other payments are pending, checks the payment again. On failure it emits the
 * error as navigation. isAuthorizationDone is cleared before the request and set again in both
 * outcomes.
 */
package app.checkout2

import app.payment2.Thrown
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.delay

class AuthorizePaymentContinuation(
    private val viewModel: PaymentViewModel,
    private val token: String,
    private val provider: PaymentProvider,
    private val payload: AuthorizationPayload,
) {
    suspend fun run() {
        viewModel.isAuthorizationDone = false
        // Waits 2.5 seconds before the repository call.
        delay(2500L)
        val result = viewModel.paymentRepository.requestAdditionalAuth(token, provider, payload)

        if (result.isSuccess) {
            val payments = result.getOrThrow()
            viewModel.isAuthorizationDone = true
            // checkPayment with the order id takes over whenever pendingPayments is not empty.
            if (viewModel.pendingPayments.isEmpty()) {
                if (viewModel.authorizeWithPaymentId(payments.paymentId)) {
                    // Biometrics are fetched only when the card is being stored. A failed fetch
                    // leaves biometricsResponse unchanged.
                    if (payload.storePaymentCard) {
                        viewModel.paymentRepository.getBiometrics(payments.paymentId).onSuccess {
                            viewModel.biometricsResponse = it
                        }
                    }
                    viewModel.orderCompleted(payments.orderId)
                }
            } else {
                viewModel.checkPayment(payments.orderId)
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.isAuthorizationDone = true
            viewModel.navigation.emit(Thrown(error))
        }
    }
}
