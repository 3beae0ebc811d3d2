package app.map

import android.content.Context
import android.graphics.Bitmap
import com.app.tgtg.model.remote.item.LatLngInfo

/** The map a screen shows, behind the calls the screens make on it. */
interface MapAdapter {
    /** Moves the camera to [target] at [zoom]. */
    fun moveCamera(target: LatLngInfo, zoom: Float)

    /** Puts a marker with [icon] at [location]. */
    fun addMarker(location: LatLngInfo, icon: Bitmap, context: Context)
}
