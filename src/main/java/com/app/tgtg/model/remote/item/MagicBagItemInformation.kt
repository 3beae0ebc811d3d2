package com.app.tgtg.model.remote.item

import app.model.id.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information of a surprise bag; smileyReportLink points to the store's food safety report.
 */
@Serializable
@Parcelize
data class MagicBagItemInformation(
    @SerialName("item_id") override val itemId: ItemId,
    override val name: String? = null,
    override val description: String? = null,
    @SerialName("cover_picture") override val coverPicture: Picture = Picture(),
    @SerialName("item_price") override val displayPrice: Price = Price(),
    @SerialName("item_value") override val displayValue: Price? = null,
    @SerialName("average_overall_rating") override val averageOverallRating: AverageRating? = null,
    @SerialName("positive_rating_reasons") override val positiveRatingReasons: List<String>? = null,
    @SerialName("packaging_option") override val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("item_category") override val itemCategory: String? = null,
    @SerialName("diet_categories") override val dietCategories: List<String> = emptyList(),
    @SerialName("allergens_info") override val allergensInfo: AllergensInfo? = null,
    @SerialName("dynamic_price_info") override val dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("manufacturer_information") override val manufacturerInformation: ManufacturerItemInformation? = null,
    @SerialName("smiley_report_link") val smileyReportLink: String? = null,
    /** Whether the bag's price turned dynamic lately (the item screen then explains it in a popup). */
    @SerialName("price_recently_became_dynamic") val priceRecentlyBecameDynamic: Boolean? = null,
) : BasicItemInformation()
