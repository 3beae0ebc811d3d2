/*
 * Pays with a saved method unlocked by biometrics. It fetches the card's stored encrypted token
 * and decrypts it with the active key pair's private key. The outcome is tracked, and the
 * decrypted secret goes into an Adyen authorization payload passed to startPayment.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import java.security.KeyPair

private suspend fun biometricPaymentContinuation(
    viewModel: PaymentViewModel,
    selectedMethod: PaymentMethods,
    activeKey: KeyPair?,
    selectedPaymentMethodType: String,
    isDonation: Boolean,
    paymentIdParams: Map<String, String>,
    orderId: String,
    currentTime: Long,
    fee: Price,
    itemId: String,
    returnUrl: String) {
    val secret: String
    // Fetching and decrypting share one try, so a repository error, a null key or private key, or
    // a decryption error all take the same failure path.
    try {
        val encryptedAuthToken = viewModel.paymentRepository.getSecret(selectedMethod.cardIdentifier)
        secret = viewModel.rsaKeystoreCipher.decryptBase64(encryptedAuthToken, activeKey!!.getPrivate()!!)
    } catch (e: Exception) {
        // On failure, the view model is told biometrics failed and the function returns without
        // starting a payment.
        viewModel.onBiometricFailed(selectedMethod)
        viewModel.eventTrackingManager.trackEventWithParams(TrackingEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(EventParam.REASON to "Decrypt failed", EventParam.EXCEPTION to e))
        return
    }
    // Only whether the secret is non-empty is logged, not the secret itself.
    viewModel.eventTrackingManager.trackEventWithParams(
        TrackingEvent.DEBUG_ADYEN_BIOMETRICS_PAY,
        mapOf(
            EventParam.MESSAGE to secret.isNotEmpty(),
            EventParam.TYPE to selectedPaymentMethodType,
            EventParam.ID to selectedMethod.cardIdentifier
        )
    )
    val paymentMethodType = selectedMethod.paymentType!!.name
    val customPayload = AdyenCustomPayload(selectedPaymentMethodType, selectedMethod.cardIdentifier).toJson()
    // Unlike the bcmc path, the decrypted secret fills the first argument and the flag is false.
    val payload = AuthorizationPayload(
        secret,
        null,
        false,
        paymentMethodType,
        AuthPayloadType.ADYEN_AUTH_PAYLOAD,
        customPayload
    )
    startPayment(
        viewModel,
        payload,
        selectedMethod,
        orderId,
        currentTime,
        fee,
        if (isDonation) paymentIdParams else null,
        itemId,
        returnUrl
    )
}
