// Stand-in for the app's backend: where a checkout order's payment stands, read by payment id
// (api/payment/v4/{paymentId}) and by order id (api/payment/v4/order/{orderId}). Routes are in
// BackendServer's "---- Payment status" block.
package app.backend

import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.PaymentResponse

class BackendPaymentStatus(private val checkout: BackendCheckout) {

    private fun paymentOf(order: CheckoutOrder): Payments =
        Payments(
            paymentId = order.paymentId,
            orderId = order.order.orderId,
            state = order.paymentStatus,
            paymentProvider = PaymentProvider.ADYEN,
            failureReason = order.failureReason,
            payload = order.paymentAction,
        )

    /** The payment [paymentId] of one of [email]'s checkout orders. */
    fun payment(email: String, paymentId: String): Payments {
        checkout.expireReservations()
        val order = checkout.checkoutOrders.values.firstOrNull { it.paymentId == paymentId && it.email == email }
            ?: throw ApiFailure(404, "PAYMENT_NOT_FOUND", "No payment $paymentId")
        return paymentOf(order)
    }

    /** The payments of [email]'s checkout order [orderId] and where its payment stands. */
    fun paymentsOfOrder(email: String, orderId: String): PaymentResponse {
        checkout.expireReservations()
        val order = checkout.checkoutOrders[orderId]?.takeIf { it.email == email }
            ?: throw ApiFailure(404, "ORDER_NOT_FOUND", "No order $orderId")
        val payment = order.paymentId?.let { paymentOf(order) }
        return PaymentResponse(orderId, listOfNotNull(payment), order.paymentStatus, order.failureReason)
    }
}
