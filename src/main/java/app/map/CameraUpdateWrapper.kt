package app.map

import app.auth2.UserPrefs
import app.browse.BrowseBounds
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Where a map should look: the point at its centre (null when no place is known yet) and the radius
 * in kilometres around it.
 */
data class CameraUpdateWrapper(
    val location: LatLngInfo?,
    val radiusKm: Double,
) {
    /** The map's size in pixels when the update comes from bounds; 0 otherwise. */
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    /** A point at the user's chosen radius. */
    constructor(location: LatLngInfo) : this(location, UserPrefs.radius())

    /**
     * The area [bounds] fitted into a map of [width] x [height]: its centre with half its diagonal
     * as radius; bounds with both corners at 0, 0 (no saved area) give no place.
     */
    constructor(bounds: BrowseBounds, width: Int, height: Int) : this(centreOf(bounds), halfDiagonalKm(bounds)) {
        this.width = width
        this.height = height
    }

    private companion object {
        fun isUnset(bounds: BrowseBounds): Boolean =
            bounds.northEast.latitude == 0.0 && bounds.northEast.longitude == 0.0 &&
                bounds.southWest.latitude == 0.0 && bounds.southWest.longitude == 0.0

        fun centreOf(bounds: BrowseBounds): LatLngInfo? =
            if (isUnset(bounds)) null else LatLngInfo(
                (bounds.northEast.latitude + bounds.southWest.latitude) / 2,
                (bounds.northEast.longitude + bounds.southWest.longitude) / 2,
            )

        fun halfDiagonalKm(bounds: BrowseBounds): Double {
            if (isUnset(bounds)) return UserPrefs.radius()
            val dLat = (bounds.northEast.latitude - bounds.southWest.latitude) * 111.32
            val midLat = Math.toRadians((bounds.northEast.latitude + bounds.southWest.latitude) / 2)
            val dLng = (bounds.northEast.longitude - bounds.southWest.longitude) * 111.32 * cos(midLat)
            return sqrt(dLat * dLat + dLng * dLng) / 2
        }
    }
}
