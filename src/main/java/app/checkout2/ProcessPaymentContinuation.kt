/*
 * Runs the additional-authorization step of a checkout payment for CheckoutFragment and routes its
 * outcome. On success it waits on the payment status or the order status, depending on
 * pendingPaymentIds. An UnknownHostException relaunches authorizePayment in lifecycleScope, and
 * any other error goes to distanceState.k wrapped in Thrown.
 */
package app.checkout2

import androidx.lifecycle.lifecycleScope
import app.payment2.Thrown
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal suspend fun CheckoutFragment.processPayment(
    clientKey: String,
    payment: PaymentProvider,
    payload: AuthorizationPayload
) {
    // The flag is false while the request runs and is set back to true in both the success and the
    // failure branch, so it is true once any outcome has been handled.
    isProcessingPayment = false
    val outcome = paymentRepository.requestAdditionalAuth(clientKey, payment, payload)
    outcome.onSuccess { result ->
        isProcessingPayment = true
        wasApproved = false

        // With no pending ids, the payment is awaited by paymentId and the order is created only
        // if a status arrived. Otherwise only the order status is awaited, by orderId.
        if (pendingPaymentIds.isEmpty()) {
            val hasStatus = awaitPaymentStatus(paymentId = result.paymentId)
            if (hasStatus) {

                // The payment is fetched only when the card is to be stored. A failed fetch leaves
                // biometricsResponse unchanged but still continues to onOrderCreated.
                if (payload.storePaymentCard) {
                    val orderOutcome = paymentRepository.getPaymentStatus(result.paymentId)
                    orderOutcome.onSuccess { response ->
                        biometricsResponse = response
                    }
                }

                onOrderCreated(result.orderId)
            }
        } else {
            awaitOrderStatus(orderId = result.orderId)
        }
    }

    outcome.onFailure { error ->
        isProcessingPayment = true

        when (error) {
            is UnknownHostException -> {
                // No connection: retry the authorization
                paymentJob = lifecycleScope.launch {
                    // The launched job is kept in paymentJob and bound to the fragment's
                    // lifecycleScope, so it is cancelled when that scope ends.
                    authorizePayment(
                        clientKey,
                        payment,
                        payload
                    )
                }
            }

            else -> {
                // Every failure other than UnknownHostException is reported once here and not
                // retried.
                distanceState.k(Thrown(error))
            }
        }
    }
}
