/*
 * Turns the holder's stored clusters response into one marker type per map position. Cluster
 * positions are written first, then filtered full-detail items (one per item id) grouped by
 * itemPosition, then partial-detail items, so a later write replaces an earlier one at the same
 * coordinates. Each call reads the holder's current response.
 */
package app.map

import app.map.markers.MarkerType
import app.scroll.isItemAvailable
import app.scroll.isNotEmpty
import com.app.tgtg.model.remote.item.LatLngInfo

class MapMarkerBuilder(
    private val holder: MapClusterHolder
) {
    fun build(): Map<LatLngInfo, MarkerType> {
        val markers = mutableMapOf<LatLngInfo, MarkerType>()

        // Cluster markers (from API Clusters list)
        holder.mapClustersResponse?.clusters
            ?.forEach { cluster ->
                val latLngInfo = LatLngInfo(
                    cluster.location.latitude,
                    cluster.location.longitude
                )
                markers[latLngInfo] = MarkerType.CLUSTER
            }

        // Full detail items (group by position)
        val filteredItems = holder.mapClustersResponse?.fullDetailItems
            ?.filter { it.matchesFilters == true }
            ?.distinctBy { it.information.itemId }
        val groupedItems = filteredItems?.groupBy { it.itemPosition }?.values?.toList()
        // Keys each group by its first item's store location; the !! throws if that location is
        // null. Groups whose first stores share coordinates collapse, with associateBy keeping the
        // last.
        val detailItemMap = groupedItems?.associateBy { list ->
            LatLngInfo(
                list[0].store.storeLocation.latLngInfo?.latitude!!,
                list[0].store.storeLocation.latLngInfo?.longitude!!
            )
        }
        detailItemMap?.let { map ->
            for ((latLngInfo, listOfItems) in map) {
                if (listOfItems.size == 1) {
                    markers[latLngInfo] =
                        if (listOfItems[0].isItemAvailable())
                            MarkerType.FULL_DETAIL else MarkerType.SOLD_OUT
                } else if (listOfItems.size > 1) {
                    // With several items at one spot: none available gives SOLD_OUT, otherwise one
                    // distinct storeId gives MULTI_ITEMS and more give MULTI_STORES. For example,
                    // three items from two stores with one available give MULTI_STORES.
                    if (listOfItems.none { it.isItemAvailable() }) {
                        markers[latLngInfo] = MarkerType.SOLD_OUT
                    } else {
                        when (listOfItems.associateBy { it.store.storeId }.size) {
                            1 -> markers[latLngInfo] =
                                MarkerType.MULTI_ITEMS
                            else -> markers[latLngInfo] =
                                MarkerType.MULTI_STORES
                        }
                    }
                }
            }
        }

        // Partial detail items
        holder.mapClustersResponse?.locationDetailItems?.forEach {
            val latLngInfo = LatLngInfo(
                it.location.latitude,
                it.location.longitude
            )
            // Partial items are written last, so they replace a full-detail marker at the same
            // coordinates.
            markers[latLngInfo] = MarkerType.PARTIAL_DETAIL
        }

        // 🔥 RULE: If detail or partial exists, REMOVE clusters
        if (
            holder.mapClustersResponse?.locationDetailItems.isNotEmpty() ||
            holder.mapClustersResponse?.fullDetailItems.isNotEmpty()
        ) {
            // Example: a cluster at A and one full-detail item at B leave only B's marker.
            return markers.filter {
                it.value != MarkerType.CLUSTER
            }.toMap()
        }

        return markers
    }
}
