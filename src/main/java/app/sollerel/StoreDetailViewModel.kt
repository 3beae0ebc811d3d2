/*
 * Holds what the store detail screen needs: the repository, tracking and location dependencies,
 * the store and store id passed in saved state, and three LiveData fields that StoreInfoLoader
 * fills. Each public LiveData is the same object as its mutable field, so either name reads and
 * writes the same value.
 */
package app.sollerel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.StoreRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.StoreInformation

class StoreDetailViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val trackingManager: EventTrackingManager get() = eventTrackingManager

    fun trackScreenView() {
        eventTrackingManager.track(TrackingEvent.SCREEN_STORE)
    }

    val mutableStoreInfo = MutableLiveData<StoreInformation?>()
    val storeInfo: MutableLiveData<StoreInformation?> = mutableStoreInfo

    val mutableDeepLink = MutableLiveData<Boolean>()
    val deepLink: MutableLiveData<Boolean> = mutableDeepLink

    val mutableStoreMissing = MutableLiveData<Boolean?>()
    val storeMissing: MutableLiveData<Boolean?> = mutableStoreMissing

    val storeInformation: StoreInformation? get() = mStore
    val storeIdArg: String? get() = mStoreId
    /**
     * Read once at construction; the getters above return these fixed values, which are null when
     * the key is absent.
     */
    private val mStore = savedStateHandle.get<StoreInformation>("store")
    private val mStoreId = savedStateHandle.get<String>("store_id")
}
