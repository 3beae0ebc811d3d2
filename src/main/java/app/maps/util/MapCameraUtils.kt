package app.maps.util

import app.map.CameraUpdateWrapper
import app.map.MapAdapter

/** Camera moves on a [MapAdapter]. */
object MapCameraUtils {

    /**
     * Moves the camera of [adapter] to the location of [update] at [zoom]; an update without a
     * location does nothing. [mask] only tells which arguments were left to their defaults.
     */
    @JvmStatic
    fun moveCamera(adapter: MapAdapter, update: CameraUpdateWrapper, zoom: Float, @Suppress("UNUSED_PARAMETER") mask: Int = 0) {
        val location = update.location ?: return
        adapter.moveCamera(location, zoom)
    }
}
