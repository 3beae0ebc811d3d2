package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment method offered for an item. adyenPayload is the Adyen method JSON, present for Adyen
 * methods only; recurringInfo names what a voucher method pays with (the voucher).
 */
@Serializable
@Parcelize
data class PaymentMethods(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider? = null,
    @SerialName("payment_type") val paymentType: PaymentType? = null,
    @SerialName("provider_type") val providerType: ProviderType? = null,
    @SerialName("card_identifier") val cardIdentifier: String? = null,
    @SerialName("card_status") val cardStatus: CardStatus? = null,
    @SerialName("display_value") val displayValue: String? = null,
    @SerialName("adyen_payload") val adyenPayload: String? = null,
    @SerialName("is_preferred") val isPreferred: Boolean = false,
    @SerialName("is_one_click_allowed") val isOneClickAllowed: Boolean? = null,
    @SerialName("recurring_info") val recurringInfo: RecurringInfo? = null,
    /** Whether the card form asks for the card's postal code too. */
    @SerialName("show_zipcode") val showZipcode: Boolean = false,
) : Parcelable {
    @JvmName("checkPreferred")
    fun isPreferred(): Boolean? = isPreferred
}
