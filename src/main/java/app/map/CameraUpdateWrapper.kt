package app.map

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Where a map should look: the point at its centre (null when no place is known yet) and the radius
 * in kilometres around it.
 */
data class CameraUpdateWrapper(
    val location: LatLngInfo?,
    val radiusKm: Double,
)
