/*
 * Pays with a card saved for biometrics. It fetches the card's stored secret and decrypts it with
 * the private key of the given key pair, then uses the result as payment data in an Adyen
 * authorization payload for startPayment. Any exception while fetching or decrypting, including a
 * null key pair, goes to handleBiometricFailure and is tracked as a debug event, and no payment
 * starts.
 */
package app.checkout2

import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair

public suspend fun biometricPayCoroutine(
    viewModel: OrderViewModel,
    paymentMethods: PaymentMethods,
    aWrappedKey: KeyPair?,
    paymentMethodType: String,
    orderId: String,
    returnUrl: String,
    startTime: Long,
    payloadCallbackUrl: String
) {
    val decrypted =
        try {
            val cipher = viewModel.cipher
            val secret =
                viewModel.paymentRepository.getSecret((paymentMethods.cardIdentifier))
            cipher.decryptBase64(secret, aWrappedKey!!.private)
        } catch (exception: Exception) {
            viewModel.handleBiometricFailure(paymentMethods)
            viewModel.eventTracking.track(
                TrackingEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                mapOf(EventParam.REASON to "Decrypt failed", EventParam.EXCEPTION to exception)
            )
            return
        }
    // Only whether the decrypted data is non-empty is tracked, never the data itself.
    viewModel.eventTracking.track(
        TrackingEvent.DEBUG_ADYEN_BIOMETRICS_PAY,
        mapOf(
            EventParam.MESSAGE to (decrypted.length > 0),
            EventParam.TYPE to paymentMethodType,
            EventParam.ID to (paymentMethods.cardIdentifier)
        )
    )
    val authPayload =
        AuthorizationPayload(
            paymentData = decrypted,
            paymentType = paymentMethods.paymentType!!.name,
            authPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            customPayload =
                AdyenCustomPayload(paymentMethodType, (paymentMethods.cardIdentifier)).toJson()
        )
    viewModel.startPayment(
        authPayload,
        paymentMethods,
        orderId,
        returnUrl,
        startTime,
        payloadCallbackUrl
    )
}
