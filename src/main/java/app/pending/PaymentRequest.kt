package app.pending

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * A payment waiting for a step of the shopper at the provider (a redirect, 3DS2), as the status
 * polls keep it to resume it: the payment [paymentId] of [orderId] paid with [paymentMethods];
 * [sessionId] is the item whose checkout runs it, [returnUrl] where the provider sends the
 * shopper back. [isDone] marks a stored request whose step was already handed to the screen.
 */
data class PaymentRequest(
    val requestId: String?,
    val paymentMethods: PaymentMethods?,
    val orderId: String,
    val paymentId: String,
    val isDonation: Boolean,
    val returnUrl: String,
    val sessionId: String,
    val isDone: Boolean,
) {
    /** [requestId] under the name the order's status poll reads. */
    val id: String? get() = requestId
}
