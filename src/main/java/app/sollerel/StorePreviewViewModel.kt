package app.sollerel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.StoreRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * State of the store preview sheet: the store named by "storeId" in the saved state once fetched,
 * or the error that stopped it.
 */
class StorePreviewViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    private val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val mutableLocation = MutableLiveData<StoreInformation?>()
    val location: MutableLiveData<StoreInformation?> = mutableLocation

    val mutableError = MutableLiveData<Throwable>()
    val error: MutableLiveData<Throwable> = mutableError

    val storeId: String? = savedStateHandle.get<String>("storeId")
    val openedFrom: String? = savedStateHandle.get<String>("openedFrom")

    /** The current location, or null when location is off or cannot be read. */
    suspend fun fetchLatLngInfo(): LatLngInfo? {
        if (!locationManager.isLocationEnabled()) return null
        return try {
            locationManager.currentLatLng()
        } catch (e: Throwable) {
            null
        }
    }
}
