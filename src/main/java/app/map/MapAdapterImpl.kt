package app.map

import android.content.Context
import android.graphics.Bitmap
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** [MapAdapter] over a Google map, set in [map] once the map is ready. */
class MapAdapterImpl : MapAdapter {

    /** The map, null until it is ready. */
    var map: GoogleMap? = null

    /** Set by [initialize]; the context the map draws in. */
    var context: Context? = null
        private set

    /** True once [onReady] ran; work posted before that waits for it. */
    var isReady = false
        private set

    private val pending = ArrayList<() -> Any>()

    fun initialize(context: Context) {
        this.context = context
    }

    /** The map is ready: runs the work posted while it was not. */
    fun onReady() {
        isReady = true
        val queued = pending.toList()
        pending.clear()
        queued.forEach { it() }
    }

    /** Runs [action] once the map is ready (at once when it is). */
    fun post(action: () -> Any) {
        if (isReady) action() else pending.add(action)
    }

    /** Holds the remote delegate of the map that camera updates are sent to. */
    val cameraHolder = MapCameraHolder()

    override fun moveCamera(target: LatLngInfo, zoom: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), zoom))
    }

    /**
     * The markers put on the map, each place with its icon, drawn again by [refresh]. The map's
     * marker options are built only once a map is there to take them.
     */
    val markers = LinkedHashMap<LatLngInfo, Bitmap>()

    override fun addMarker(location: LatLngInfo, icon: Bitmap, context: Context) {
        markers[location] = icon
        map?.addMarker(markerOptions(location, icon))
    }

    /** Draws the map's markers again from scratch. */
    fun refresh() {
        val map = map ?: return
        map.clear()
        markers.forEach { (location, icon) -> map.addMarker(markerOptions(location, icon)) }
    }

    private fun markerOptions(location: LatLngInfo, icon: Bitmap): MarkerOptions =
        MarkerOptions().position(LatLng(location.latitude, location.longitude)).icon(BitmapDescriptorFactory.fromBitmap(icon))

    /** The remote map delegate, set when the map is bound to its service. */
    class MapCameraHolder {
        var delegate: Any? = null
    }
}
