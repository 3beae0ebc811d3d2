package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the item list and count calls: items around origin within radius km, narrowed by the
 * browse filters (stock, pickup days, categories, search text) and sorted as asked.
 */
@Serializable
data class ListItemRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("favorites_only") val favoritesOnly: Boolean = false,
    val paging: Paging? = null,
    @SerialName("hidden_only") val hiddenOnly: Boolean = false,
    @SerialName("with_stock_only") val withStockOnly: Boolean = false,
    @SerialName("pickup_days") val pickupDays: List<String>? = null,
    @SerialName("item_categories") val itemCategories: List<String>? = null,
    @SerialName("diet_categories") val dietCategories: List<String>? = null,
    @SerialName("search_phrase") val searchPhrase: String? = null,
    @SerialName("sort_by") val sortBy: String? = null,
) {
    /** Builds a request step by step (the hidden-stores loader asks for hidden items around a place). */
    class Builder {
        private var request = ListItemRequest()

        fun setLocation(origin: LatLngInfo) = apply { request = request.copy(origin = origin) }

        fun setHiddenOnly(hiddenOnly: Boolean) = apply { request = request.copy(hiddenOnly = hiddenOnly) }

        fun build(): ListItemRequest = request
    }
}
