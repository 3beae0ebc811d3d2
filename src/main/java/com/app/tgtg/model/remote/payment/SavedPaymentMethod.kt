package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A card the user saved; displayValue is the masked card number.
 */
@Serializable
@Parcelize
data class SavedPaymentMethod(
    @SerialName("card_identifier") val cardIdentifier: String,
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("payment_type") val paymentType: PaymentType? = null,
    @SerialName("card_status") val cardStatus: CardStatus? = null,
    @SerialName("display_value") val displayValue: String = "",
) : Parcelable {
    // Accessor-style reads for callers written against Java getters.
    @JvmName("cardIdentifierOf")
    fun getCardIdentifier(): String = cardIdentifier

    @JvmName("paymentProviderOf")
    fun getPaymentProvider(): PaymentProvider? = paymentProvider
}
