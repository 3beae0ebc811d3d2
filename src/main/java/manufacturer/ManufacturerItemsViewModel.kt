package manufacturer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LocationManager
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker
import app.util.ImpressionHelper
import com.app.tgtg.model.remote.item.response.ElementMnuV2
import com.app.tgtg.model.remote.item.response.GroupMnuV2
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import kotlinx.coroutines.launch

/**
 * The manufacturer (online-shop) feed of the Shop tab: loads the feed's groups for the user's
 * place through [DiscoverRepository.getManufacturerItems] (which keeps a loaded feed for three
 * minutes) and hands the screen the groups.
 */
class ManufacturerItemsViewModel(
    val discoverRepository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    val eventRepository: EventRepository,
    val impressionHelper: ImpressionHelper,
    val experimentChecker: FeatureExperimentChecker
) : ViewModel() {

    /** The loaded feed: its groups, or the load's failure. */
    class Feed(val groups: List<GroupMnuV2>, val error: Throwable?) {
        /** Every element of the groups, in display order. */
        val elements: List<ElementMnuV2> get() = groups.flatMap { it.elements }
    }

    private val _feed = MutableLiveData<Feed>()
    val feed: LiveData<Feed> = _feed

    /** Whether the feed is being loaded; a second load waits for it. */
    var isLoading = false
        private set

    /** Loads the feed for the user's place. */
    fun loadFeed() {
        if (isLoading) return
        isLoading = true
        val request = ManufacturerItemsV2Request(origin = locationManager.getLocation())
        viewModelScope.launch {
            val result = discoverRepository.getManufacturerItems(request)
            isLoading = false
            result.onSuccess { _feed.value = Feed((it as ManufacturerItemsV2Response).groups, null) }
            result.onFailure { _feed.value = Feed(emptyList(), it) }
        }
    }
}
