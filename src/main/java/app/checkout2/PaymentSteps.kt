package app.checkout2

import app.auth2.PendingPaymentRequest
import app.auth2.UserPrefs
import app.payment2.PaymentRepository
import com.app.tgtg.model.remote.order.Payments

// Pieces the payment-step coroutines of this package call by their own names: the pending payment
// they keep for a resume, and the payment read again once it is paid.

/** The pending payment of the status polls, under the name PaymentStatusPollingContinuation gives it. */
typealias PaymentRequest = app.pending.PaymentRequest

/**
 * Keeps [request] for a resume: coming back to the app within 12 minutes (SplashStartHandler)
 * reopens the item of its session ([PaymentRequest.sessionId]) and resumes the payment.
 */
fun storePendingPayment(request: PaymentRequest) {
    UserPrefs.setPaymentRequest(
        PendingPaymentRequest(
            timestamp = System.currentTimeMillis(),
            returnUrl = request.returnUrl,
            itemId = request.sessionId,
            selectedPaymentMethod = request.paymentMethods,
            isDonation = request.isDonation,
            hasBeenRedirected = true,
            orderId = request.orderId,
            paymentId = request.paymentId,
        )
    )
}

/** [storePendingPayment] under the name PaymentStatusPoller calls it by. */
fun UserPrefs.savePendingPayment(request: PaymentRequest) = storePendingPayment(request)

/** The payment [paymentId] read again, for the saved card it was stored as (its biometric data). */
suspend fun PaymentRepository.getBiometrics(paymentId: String?): Result<Payments> =
    if (paymentId == null) Result.failure(IllegalStateException("no payment")) else getPaymentStatus(paymentId)

/**
 * The biometric secret stored for the saved card [cardIdentifier], as the biometric pay coroutine
 * reads it; none stored fails (the coroutine then takes the biometric failure path).
 */
suspend fun PaymentRepository.getSecret(cardIdentifier: String?): String =
    cardIdentifier?.let { getSecret(it) } ?: throw IllegalStateException("no biometric secret for $cardIdentifier")
