/*
 * Loads what the store sign-up page needs and exposes it as one-shot events for the fragments.
 * initialize fetches the onboarding settings and then the user's store URL. messageEvents carries
 * navigation ids that the base fragment turns into navigation.
 */
package app.obnedor.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.mystore.response.MyStoreOnboardingSettingsResponse
import app.map.LatLngEventWrapper
import app.data.repository.StoreRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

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
        // Only success posts an event. A failed fetch is dropped, so observers receive nothing.
        result.onSuccess { response ->
            onboardingSettingsEvents.setValue(LatLngEventWrapper(response))
        }
    }

    suspend fun fetchMyStoreUrl() {
        val settings: UserSettings = userRepository.getUserSettings()
        // The posted URL may be null, which observers must handle.
        myStoreUrlEvents.setValue(LatLngEventWrapper(settings.myStoreUrl))
    }

    /** Loads what the sign-up page needs: the onboarding settings and the user's store page. */
    fun initialize() {
        // Both fetches run one after another in a single coroutine, so the URL event arrives after
        // the settings fetch finishes.
        viewModelScope.launch {
            fetchOnboardingSettings()
            fetchMyStoreUrl()
        }
    }

    fun trackEvent(event: TrackingEvent) = eventTrackingManager.track(event)
}
