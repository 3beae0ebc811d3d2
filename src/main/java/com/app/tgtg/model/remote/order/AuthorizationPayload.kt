package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider data authorizing a payment. For Adyen, paymentData holds the encrypted card data and
 * customPayload the stored method reference as JSON.
 */
@Serializable
@Parcelize
data class AuthorizationPayload(
    @SerialName("payment_data") val paymentData: String? = null,
    @SerialName("recurring_id") val recurringId: String? = null,
    @SerialName("is_bcmc_card") val isBcmcCard: Boolean = false,
    @SerialName("payment_type") val paymentType: String? = null,
    @SerialName("type") val payloadType: AuthPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
    @SerialName("custom_payload") val customPayload: String? = null,
    /** Whether the card paid with is to be saved for later payments. */
    @SerialName("store_payment_card") val storePaymentCard: Boolean = false,
) : Parcelable {
    /** A payload of [authPayloadType], as the saved-card pay coroutines build it by that name. */
    constructor(
        paymentData: String? = null,
        isBcmcCard: Boolean = false,
        paymentType: String? = null,
        authPayloadType: AuthPayloadType,
        customPayload: String? = null,
    ) : this(paymentData, null, isBcmcCard, paymentType, authPayloadType, customPayload)
}
