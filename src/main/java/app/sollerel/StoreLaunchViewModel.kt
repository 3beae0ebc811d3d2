/*
 * Keeps the launch arguments for a store screen, read once from saved state under storeId,
 * displayType, fillerType and openedFrom, and offers a location lookup that cannot throw. The
 * location and error LiveData are exposed as the same mutable objects, and this class never writes
 * them.
 */
package app.sollerel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.StoreRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.item.LatLngInfo

class StoreLaunchViewModel(
    private val storeRepository: StoreRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableLocation = MutableLiveData<LatLngInfo?>()
    val location: MutableLiveData<LatLngInfo?> = mutableLocation

    /**
     * Typed Nothing?, so it can only ever hold null; observers learn that it was set, not any
     * detail.
     */
    private val mutableError = MutableLiveData<Nothing?>()
    val error: MutableLiveData<Nothing?> = mutableError

    val storeId: String? get() = mStoreId
    val displayType: String? get() = mDisplayType
    val fillerType: String? get() = mFillerType
    val openedFrom: String? get() = mOpenedFrom
    private val mStoreId = savedStateHandle.get<String>("storeId")
    private val mDisplayType = savedStateHandle.get<String>("displayType")
    private val mFillerType = savedStateHandle.get<String>("fillerType")
    private val mOpenedFrom = savedStateHandle.get<String>("openedFrom")

    /**
     * Returns the current location, or `null` if location is disabled or the
     * lookup throws.
     */
    suspend fun fetchLatLngInfo(): LatLngInfo? {
        // Checked first so that disabled location returns null without calling currentLatLng.
        if (!locationManager.isLocationEnabled()) return null
        return try {
            locationManager.currentLatLng()
        } catch (e: Throwable) {
            null
        }
    }
}
