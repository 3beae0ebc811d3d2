package app.browse

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.DiscoverRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.launch

/**
 * Browse state shared by the activity's tabs: the chosen list filters and the user's favourites
 * bucket, which the discover tab reloads whenever its view is created.
 */
class BrowseViewModel(
    discoverRepository: DiscoverRepository,
    val savedStateHandle: SavedStateHandle,
    val tracker: EventTrackingManager,
) : ViewModel() {

    /** Where the favourites come from, with its cache flags. */
    val repository = Source(discoverRepository)

    /** The filters chosen for the browse lists. */
    val filterModel = FilterModel()

    /** The favourites bucket, null until loaded or when there is none. */
    val favorites: LiveData<DiscoverBucket?> = MutableLiveData()

    /** Loads the favourites bucket again. */
    fun reload() {
        viewModelScope.launch {
            (favorites as MutableLiveData).value = repository.discoverRepository.fetchBucketsList(null)
        }
    }

    class Source(val discoverRepository: DiscoverRepository) {
        val cache = Cache()
    }

    class Cache {
        /** Set when the favourites are known to be current, so the next reload can be skipped. */
        var skipReload = false
    }

    class FilterModel {
        val chosenFilters = ChosenFilters()
    }

    class ChosenFilters {
        var sortBy = SortBy.RELEVANCE
    }

    /** Sort orders of the browse lists, with their names. */
    enum class SortBy(@StringRes val title: Int) {
        RELEVANCE(R.string.discover_sort_relevance),
        DISTANCE(R.string.discover_sort_distance),
        PRICE(R.string.discover_sort_price),
    }
}
