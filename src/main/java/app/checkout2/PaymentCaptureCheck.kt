/*
 * Returns true only when the current order's payment intent is captured or authorized; with no
 * current order or a failed lookup, it returns false.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.PaymentStatus

public suspend fun paymentCaptureCheck(viewModel: OrderViewModel): Boolean {
    val orderId = viewModel.currentOrderId() ?: return false
    val paymentIntent =
        viewModel.paymentRepository.getPaymentIntent(orderId).getOrNull()
    return paymentIntent?.state == PaymentStatus.CAPTURED ||
        paymentIntent?.state == PaymentStatus.AUTHORIZED
}
