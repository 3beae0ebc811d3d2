package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra data of an order: a charity order's pickup document and what the donation holds, a
 * parcel's delivery (estimate, address, method and track-and-trace links).
 */
@Serializable
@Parcelize
data class AdditionalOrderInformation(
    @SerialName("pickup_document_has_been_generated") val pickupDocumentHasBeenGenerated: Boolean? = null,
    @SerialName("manifest_url") val manifestUrl: String? = null,
    @SerialName("charity_item_description") val charityItemDescription: String? = null,
    @SerialName("redeemed_at") val redeemedAt: String? = null,
    @SerialName("name_of_redeemer") val nameOfRedeemer: String? = null,
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
    @SerialName("user_address") val userAddress: UserAddress? = null,
    @SerialName("delivery_method") val deliveryMethod: DeliveryMethod? = null,
    @SerialName("track_and_trace_urls") val trackAndTraceUrls: List<String>? = null,
) : Parcelable
