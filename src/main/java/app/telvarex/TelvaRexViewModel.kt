package app.telvarex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.auth2.UserPrefs
import app.discover.DiscoverLoadState
import app.discover.DiscoverLoadStateError
import app.discover.DiscoverLoadStateRetry
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import java.net.UnknownHostException

/**
 * Exposes LiveData observed by the money saved screen.
 */
class TelvaRexViewModel(
    val userRepository: UserRepository,
    public val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val telvaRexState = MutableLiveData<Any?>()
    val loading = MutableLiveData<Boolean>()

    // same instance as loading
    val loadingState = loading
    val errorState = MutableLiveData<Any?>()

    /** The loading flag under the name the money saved screen observes. */
    val addressFragmentCallback: MutableLiveData<Boolean>
        get() = loading

    /** Emits each loaded response. */
    val fetchResult = MutableLiveData<MoneySavedResponse>()

    /** Emits why loading failed. */
    val errorResult = MutableLiveData<DiscoverLoadState>()

    fun showLoading() {
        loading.setValue(true)
    }

    /** Loads the money saved per month and keeps the cached total in UserPrefs up to date. */
    suspend fun fetchTelvaRex() {
        userRepository.getTelvaRex()
            .onSuccess { response ->
                UserPrefs.saveUserImpact(UserPrefs.getUserImpact().apply { telvaRex = response.telvaRexTotal })
                telvaRexState.setValue(response)
                fetchResult.setValue(response)
            }.onFailure {
                errorResult.setValue(if (it is UnknownHostException) DiscoverLoadStateRetry() else DiscoverLoadStateError())
            }
        loading.setValue(false)
    }

    /** Tracks that [screen] is shown. */
    fun startInteractionEventOnScreenVisible(screen: TrackingEvent) {
        eventTrackingManager.trackScreen(screen)
    }

    /** Tracks a tap on the button that shows more results. */
    fun startInteractionEventOnLoadMore() {
        eventTrackingManager.track(TrackingEvent.ACTION_VIEW_MORE_RESULTS)
    }
}
