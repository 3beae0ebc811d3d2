package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the recommendations call: up to [size] items of [type] (e.g. [RecommendationType.ITEM_SOLD_OUT]
 * for [itemId]) around [origin] within [radius] km, sorted by [sorting] and limited by [stockOption]
 * ([ItemStockOptionType]); [storeLocation] is where the item's store is.
 */
@Serializable
data class RecommendationsListRequest(
    val type: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("item_id") val itemId: String? = null,
    val sorting: String? = null,
    @SerialName("stock_option") val stockOption: String? = null,
    @SerialName("store_location") val storeLocation: LatLngInfo? = null,
    @SerialName("store_id") val storeId: String? = null,
    val size: Int? = null,
    val paging: Paging? = null,
)

/** Why recommendations are asked for. */
enum class RecommendationType { ITEM_SOLD_OUT }

/** The order recommendations come in. */
enum class SortingType { RELEVANCE, DISTANCE }

/** Which items may be recommended: only those in stock, or all. */
enum class ItemStockOptionType { STOCK_ONLY, ALL }
