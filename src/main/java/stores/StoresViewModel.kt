package stores

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.StoreRepository
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class StoresViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle
) : ViewModel()
