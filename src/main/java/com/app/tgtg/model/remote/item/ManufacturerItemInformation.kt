package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Manufacturer details of a parcel item; faqList feeds the item's FAQ screen.
 */
@Serializable
@Parcelize
data class ManufacturerItemInformation(
    @SerialName("faq_list") val faqList: List<ItemDetailsFaqItem>? = null,
) : Parcelable
