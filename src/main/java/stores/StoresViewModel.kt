package stores

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LocationManager
import app.common.searchRadius
import app.data.repository.StoreRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stores tab of the search: the stores near the user's search place that a search text finds.
 * The text is kept in the saved state, so the tab shows the same search again after a restore.
 */
class StoresViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The last search's answer; null until a search ran. */
    val results: LiveData<StoreResults?> = MutableLiveData(null)

    /** The text searched last. */
    val query: String? get() = savedStateHandle.get<String>(KEY_QUERY)

    private var running: Job? = null

    /**
     * Searches the stores for [phrase] around the stored search place (without one, around the
     * place the server picks, as the browse list asks); a new search replaces one still running.
     */
    fun search(phrase: String) {
        savedStateHandle[KEY_QUERY] = phrase
        running?.cancel()
        val origin = locationManager.getLocation()
        eventTrackingManager.track(TrackingEvent.ACTION_FIND_STORE)
        running = viewModelScope.launch {
            val answer = storeRepository.searchStores(phrase, origin, searchRadius())
            (results as MutableLiveData).value = StoreResults(
                phrase,
                answer.getOrNull().orEmpty(),
                failure = answer.exceptionOrNull(),
            )
        }
    }

    /** The stores [phrase] found, or the failure of the call. */
    class StoreResults(
        val phrase: String,
        val stores: List<StoreRepository.StoreMatch>,
        val failure: Throwable?,
    )

    private companion object {
        const val KEY_QUERY = "stores_query"
    }
}
