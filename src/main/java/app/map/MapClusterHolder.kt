package app.map

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse

class MapClusterHolder {

    var mapClustersResponse: MapClustersResponse? = null

    /** The markers of the stored response, by position. */
    fun buildMarkers() = MapMarkerBuilder(this).build()

    /**
     * Finds the matching items based on the selected location.
     */
    fun findMatchingItems(latLongInfo: LatLngInfo): List<BasicItem> {
        // Matching needs both the exact store coordinate and matchesFilters true; with no response
        // loaded the result is empty, not null.
        return mapClustersResponse?.fullDetailItems?.filter {
            it.store.storeLocation.latLngInfo == latLongInfo && it.matchesFilters == true
        } ?: emptyList()
    }
}
