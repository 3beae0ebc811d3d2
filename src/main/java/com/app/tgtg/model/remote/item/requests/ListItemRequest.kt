package com.app.tgtg.model.remote.item.requests

import app.filter.FilterState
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
    @SerialName("expand_radius_if_not_enough_items") val expandRadiusIfNotEnoughItems: Boolean = false,
) {
    /**
     * Builds a request step by step (the hidden-stores loader asks for hidden items around a place;
     * the map's list loaders ask for a page of the browse filter's items). Pages given to [setPage]
     * count from 1, as the list loaders count them; the request's [Paging] counts from 0.
     */
    class Builder {
        private var request = ListItemRequest()
        private var page = 1
        private var pageSize: Int? = null

        /** Narrows the request by the browse [filter] (stock, pickup days, categories, diets, search, sort). */
        fun setFilter(filter: FilterState?) = apply {
            if (filter == null) return@apply
            request = request.copy(
                withStockOnly = filter.hideSoldOut,
                pickupDays = filter.pickupOptions.map { it.name }.ifEmpty { null },
                itemCategories = filter.categories.map { it.name }.ifEmpty { null },
                dietCategories = filter.dietFlags.map { it.name }.ifEmpty { null },
                searchPhrase = filter.searchText.trim().ifEmpty { null },
                sortBy = filter.sortOrder.name,
            )
        }

        fun setRadius(radius: Double) = apply { request = request.copy(radius = radius) }

        fun setPage(page: Int) = apply { this.page = page }

        fun setPageSize(size: Int) = apply { pageSize = size }

        /** Asks for the items of a wider radius too when the radius holds too few. */
        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { request = request.copy(expandRadiusIfNotEnoughItems = expand) }

        fun setLocation(origin: LatLngInfo) = apply { request = request.copy(origin = origin) }

        fun setHiddenOnly(hiddenOnly: Boolean) = apply { request = request.copy(hiddenOnly = hiddenOnly) }

        fun build(): ListItemRequest =
            if (pageSize == null) request else request.copy(paging = Paging(page = page - 1, size = pageSize))
    }
}
