/*
 * Creates the order's payments and routes the result. A failure sends Thrown and resets the order.
 * A single payment is stored and handled, then biometrics are completed. Multiple payments are
 * queued for checkMultiplePayments.
 */
package app.checkout2

import app.payment2.Thrown

import com.app.tgtg.model.remote.order.Payments

internal suspend fun PaymentCompletionHandler(
    host: PaymentViewModel,
    orderId: String,
    payments: List<Payments>
) {
    val result = host.paymentRepository.createMultiPayment(orderId, payments)

    val response = result.getOrElse {
        host.events().trySend(Thrown(it))
        host.resetOrder(orderId)
        return
    }

    if (!response.hasMultiplePayments) {
        host.storePaymentId(response.payments[0].paymentId)
        val paymentSuccess = host.handleSinglePayment(response.payments[0].paymentId)

        // Stops before biometrics when handleSinglePayment reports failure.
        if (!paymentSuccess) return

        if (host.biometricsEnabled) {
            // A failed secret lookup is ignored, and completeBiometrics still runs.
            host.currentOrderId()?.let { id ->
                host.paymentRepository.getSecret(id).onSuccess { bio ->
                    host.biometricsResponse = bio
                }
            }
        }
        host.completeBiometrics(orderId)
    } else {
        host.paymentsList.addAll(response.payments)
        host.checkMultiplePayments(orderId)
    }
}
