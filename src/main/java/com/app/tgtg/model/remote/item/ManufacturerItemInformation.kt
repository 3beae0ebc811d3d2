package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.ItemBrand
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Manufacturer details of a parcel item: its brand, how many products the parcel holds, when it
 * arrives, how many were sold today; faqList feeds the item's FAQ rows.
 */
@Serializable
@Parcelize
data class ManufacturerItemInformation(
    @SerialName("faq_list") val faqList: List<ItemDetailsFaqItem>? = null,
    val brand: ItemBrand? = null,
    @SerialName("product_count") val productCount: Int? = null,
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
    @SerialName("items_sold_today") val itemsSoldToday: Int? = null,
) : Parcelable {
    /** The diets an item's dietCategories name, as the server writes them. */
    enum class DietCategory { VEGAN, VEGETARIAN }
}
