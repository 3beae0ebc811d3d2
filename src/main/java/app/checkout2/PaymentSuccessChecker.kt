/*
 * Reports whether the current order's payment intent is captured or authorized, returning false
 * when there is no order id or the lookup fails.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.PaymentStatus

internal suspend fun PaymentSuccessChecker(host: PaymentViewModel): Boolean {
    val orderId = host.currentOrderId() ?: return false
    val detailsResult = host.paymentRepository.getPaymentIntent(orderId).getOrNull() ?: return false

    val status = detailsResult.state

    return status == PaymentStatus.CAPTURED || status == PaymentStatus.AUTHORIZED
}
