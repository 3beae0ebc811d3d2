package app.obnedor.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import app.map.LatLngEventWrapper
import app.data.repository.StoreRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

/**
 * Shared across the store login graph; fetch results are delivered as one-shot events.
 */
class StoreLoginViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
) : ViewModel() {
    val onboardingSettingsEvents = MutableLiveData<LatLngEventWrapper<MyStoreOnboardingSettingsResponse>>()
    val myStoreUrlEvents = MutableLiveData<LatLngEventWrapper<String?>>()

    // Carries navigation action ids
    val messageEvents = MutableLiveData<LatLngEventWrapper<Int>>()

    suspend fun fetchOnboardingSettings() {
        val result = storeRepository.getOnboardingSettings()
        // Failures are dropped silently, so observers get nothing when settings cannot load.
        result.onSuccess { response ->
            onboardingSettingsEvents.i(LatLngEventWrapper(response))
        }
    }

    suspend fun fetchMyStoreUrl() {
        val settings: UserSettings = userRepository.getUserSettings()
        // The URL may be null; observers decide what to do with a missing value.
        myStoreUrlEvents.i(LatLngEventWrapper(settings.myStoreUrl))
    }
}
