package app.browse

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Corners of the area the browse map shows; a new instance has both corners at 0, 0, which the map
 * reads as no saved area.
 */
data class BrowseBounds(
    val northEast: LatLngInfo = LatLngInfo(),
    val southWest: LatLngInfo = LatLngInfo(),
)
