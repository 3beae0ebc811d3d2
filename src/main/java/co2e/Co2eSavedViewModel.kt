package co2e

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth2.UserPrefs
import app.data.repository.UserRepository
import app.discover.DiscoverLoadState
import app.discover.DiscoverLoadStateError
import app.discover.DiscoverLoadStateRetry
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import java.net.UnknownHostException

/**
 * State of the CO2e savings screen: loads the user's saved CO2e and keeps the cached impact in
 * UserPrefs up to date.
 */
class Co2eSavedViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** True while the saved value loads. */
    val addressFragmentCallback = MutableLiveData<Boolean>()

    /** Emits each loaded response. */
    val fetchResult = MutableLiveData<Co2eSavedResponse>()

    /** Emits why loading failed. */
    val cancelOrderResult = MutableLiveData<DiscoverLoadState>()

    fun showLoading() {
        addressFragmentCallback.setValue(true)
    }

    suspend fun fetchCo2eSaved() {
        userRepository.getCo2eSaved()
            .onSuccess { response ->
                UserPrefs.saveUserImpact(UserPrefs.getUserImpact().apply {
                    co2eSaved = response.co2eSaved
                    magicBagCount = response.magicBagCount
                })
                fetchResult.setValue(response)
            }.onFailure {
                cancelOrderResult.setValue(if (it is UnknownHostException) DiscoverLoadStateRetry() else DiscoverLoadStateError())
            }
        addressFragmentCallback.setValue(false)
    }

    /** Tracks that [screen] is shown. */
    fun startInteractionEventOnScreenVisible(screen: TrackingEvent) {
        eventTrackingManager.trackScreen(screen)
    }
}
