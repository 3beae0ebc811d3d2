package seltaria

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.discover.DiscoverLoadState
import app.errors.DiscoverLoadError
import app.errors.DiscoverNetworkError
import app.evdebex.WidgetUpdater
import app.map.LatLngEventWrapper
import app.tracking.DiscoverImpression
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Loads one whole bucket (first page of up to [pageSize] entries) for the bucket and flash sales
 * list screens, and records the item impressions those screens report.
 */
class SeltaRiaViewModel(
    val discoverRepository: DiscoverRepository,
    val eventRepository: EventRepository,
    val tracker: EventTrackingManager,
    val widgetUpdater: WidgetUpdater,
) : ViewModel() {

    val pageSize = 50

    /** The loaded bucket. */
    val bucketState: LiveData<DiscoverBucket?> = MutableLiveData()

    /** True while the bucket loads. */
    val loadingState: LiveData<Boolean?> = MutableLiveData()

    /** Why the bucket could not be loaded. */
    val errorState: LiveData<DiscoverLoadState?> = MutableLiveData()

    /** Items the user picked; each is opened once. */
    val events: LiveData<LatLngEventWrapper<BasicItem>> = MutableLiveData()

    /** Sends the impressions of the items the screen shows. */
    val viewabilityManager = ViewabilityManager()

    fun loadBucket(fillerType: String) {
        viewModelScope.launch {
            (loadingState as MutableLiveData).value = true
            val result = discoverRepository.fetchBucketPage(BucketFillerType(fillerType), SingleBucketPaging(0, pageSize))
            loadingState.value = false
            result.onSuccess { (bucketState as MutableLiveData).value = it.bucket }
            result.onFailure {
                (errorState as MutableLiveData).value = if (it is IOException) DiscoverNetworkError else DiscoverLoadError
            }
        }
    }

    /** Opens [item] (through [events]). */
    fun onItemSelected(item: BasicItem) {
        (events as MutableLiveData).value = LatLngEventWrapper(item)
    }

    /**
     * Flips [item]'s favourite at the server; once done, the item (and its card) shows the new
     * state and the favourites widgets follow.
     */
    fun toggleFavorite(item: BasicItem) {
        val favorite = !item.favorite
        viewModelScope.launch {
            discoverRepository.toggleFavorite(item, favorite).onSuccess {
                item.changeFavorite(favorite)
                widgetUpdater.updateAllWidgets()
            }
        }
    }

    /** Tracks the opening of the bucket screen (the bucket's "see all"). */
    fun trackScreen(fillerType: String?, displayType: String?, enterFrom: String?) {
        tracker.trackEvent(
            TrackingEvent.ACTION_SEE_ALL_CLICKED,
            mapOf(EventParam.BUCKET to fillerType, EventParam.TYPE to displayType, EventParam.SOURCE to enterFrom)
        )
    }

    /** Stores each reported impression once per item. */
    inner class ViewabilityManager {
        private val seen = HashSet<String>()

        fun onImpression(impression: DiscoverImpression) {
            if (!seen.add(impression.itemId)) return
            viewModelScope.launch { eventRepository.storeImpression(impression.itemId, impression.toString()) }
        }
    }
}
