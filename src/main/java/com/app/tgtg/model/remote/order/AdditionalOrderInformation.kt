package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra data of a charity order: the pickup document and what the donation holds.
 */
@Serializable
@Parcelize
data class AdditionalOrderInformation(
    @SerialName("pickup_document_has_been_generated") val pickupDocumentHasBeenGenerated: Boolean? = null,
    @SerialName("manifest_url") val manifestUrl: String? = null,
    @SerialName("charity_item_description") val charityItemDescription: String? = null,
    @SerialName("redeemed_at") val redeemedAt: String? = null,
    @SerialName("name_of_redeemer") val nameOfRedeemer: String? = null,
) : Parcelable
