package app.auth2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.remote.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * The location items are searched around: the location the user picked, else the last known
 * position of the device when the app may read it.
 */
class LocationManager(private val context: Context, private val apiService: ApiService) {

    /** True when the app may read the device's position. */
    fun isLocationEnabled(): Boolean =
        ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The last known position of the device, or null when unknown or not permitted. */
    fun currentLatLng(): LatLngInfo? {
        if (!isLocationEnabled()) return null
        val system = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return null
        val location = try {
            system.getProviders(true).asSequence().mapNotNull { system.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        return location?.let { LatLngInfo(it.latitude, it.longitude) }
    }

    /**
     * Asks for the device's position and hands a fix to [onFix]; without permission or a fix
     * nothing is handed. [highAccuracy] is kept for the callers; the last known fix is used.
     */
    fun requestLocation(highAccuracy: Boolean, onFix: (LatLngInfo) -> Unit) {
        currentLatLng()?.let(onFix)
    }

    /** The search location: the picked one, else the device's, else null. */
    fun getLocation(): LatLngInfo? {
        val latitude = UserPrefs.latitude()
        val longitude = UserPrefs.longitude()
        if (latitude != 0.0 || longitude != 0.0) return LatLngInfo(latitude, longitude)
        return currentLatLng()
    }

    fun getLatLngInfo(): LatLngInfo? = getLocation()

    /** The search location the list loaders start a list from (see [getLocation]). */
    fun getCurrentLocation(): LatLngInfo? = getLocation()

    /** The search location, or the 0,0 point the server reads as "unknown" when there is none. */
    fun currentLocation(): LatLngInfo = getLocation() ?: LatLngInfo(0.0, 0.0)
}
