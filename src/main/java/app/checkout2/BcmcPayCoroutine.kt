/*
 * Builds an Adyen authorization payload flagged as a bcmc card, whose custom payload names the
 * type "bcmc" and the card identifier, and passes it to startPayment.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

public suspend fun bcmcPayCoroutine(
    paymentMethods: PaymentMethods,
    viewModel: OrderViewModel,
    orderId: String,
    returnUrl: String,
    startTime: Long,
    payloadCallbackUrl: String
) {
    val authPayload =
        AuthorizationPayload(
            isBcmcCard = true,
            paymentType = (paymentMethods.paymentType!!.name),
            authPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            customPayload =
                AdyenCustomPayload("bcmc", (paymentMethods.cardIdentifier!!)).toJson()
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
