package app.browse

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.searchRadius
import app.data.repository.DiscoverRepository
import app.filter.FilterState
import app.tracking.EventTrackingManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.coroutines.launch

/**
 * Browse state shared by the activity's tabs: the filter, search and sort order of the browse
 * list and map, the count of the list, and the user's favourites bucket, which the
 * discover tab reloads whenever its view is created.
 */
class BrowseViewModel(
    discoverRepository: DiscoverRepository,
    val savedStateHandle: SavedStateHandle,
    val tracker: EventTrackingManager,
) : ViewModel() {

    /** Where the favourites come from, with its cache flags. */
    val repository = Source(discoverRepository)

    /** The filter in use and the filter last applied. */
    val filterHolder = FilterHolder()

    /** The chosen sort order, as the sort sheets read and set it. */
    val filterModel = FilterModel()

    /** The favourites bucket, null until loaded or when there is none. */
    val favorites: LiveData<DiscoverBucket?> = MutableLiveData()

    /** Whether the list's sort header is shown. */
    val hintVisible: LiveData<Boolean> = MutableLiveData(true)

    /** How many items the current filter finds, null while unknown. */
    val itemCount: LiveData<Int?> = MutableLiveData()

    val pageSize = 20

    /** Loads the favourites bucket again. */
    fun reload() {
        viewModelScope.launch {
            (favorites as MutableLiveData).value = repository.discoverRepository.fetchBucketsList(null)
        }
    }

    /**
     * Makes [filter] the one in use and the one [restoreFilter] goes back to. A filter without a
     * search text of its own (the browse tab's reset) keeps the text typed in the search field.
     */
    fun applyFilter(filter: FilterState) {
        if (filter.searchText.isEmpty()) filter.searchText = filterHolder.filter.searchText
        filterHolder.filter = filter
        filterHolder.applied = filter.copy()
    }

    /** Goes back to the filter last applied, dropping unapplied changes. */
    fun restoreFilter() {
        filterHolder.filter = filterHolder.applied.copy()
    }

    /** Clears every option and the sort order; the typed search text stays. */
    fun resetFilter() {
        filterHolder.filter = FilterState(searchText = filterHolder.filter.searchText)
    }

    /** Drops the search text of the filter in use. */
    fun clearSearch() {
        filterHolder.filter.searchText = ""
    }

    /** Drops a search area picked on the map; the list goes back to the user's place. */
    fun clearSearchArea() = filterHolder.resetSearchArea()

    /** The list request of page [page] (from 0) around [origin] with the filter in use. */
    fun listRequest(origin: LatLngInfo?, page: Int): ListItemRequest =
        ListItemRequest.Builder().setFilter(filterHolder.filter).build().copy(
            origin = filterHolder.searchArea.center ?: origin,
            radius = filterHolder.searchArea.radius ?: searchRadius(),
            paging = Paging(page = page, size = pageSize),
        )

    /**
     * Counts the items the filter in use finds around [origin] (the list's pages load through
     * the map view model's page loader, `MapViewModel.loadItemPage`).
     */
    fun countItems(origin: LatLngInfo?) {
        val request = listRequest(origin, 0)
        (itemCount as MutableLiveData).value = null
        viewModelScope.launch {
            val result = repository.discoverRepository.fetchItems(request.copy(paging = null))
            itemCount.value = result.getOrNull() as Int?
        }
    }

    class Source(val discoverRepository: DiscoverRepository) {
        val cache = Cache()
    }

    class Cache {
        /** Set when the favourites are known to be current, so the next reload can be skipped. */
        var skipReload = false
    }

    inner class FilterModel {
        val chosenFilters = ChosenFilters()
    }

    /** The sort order of the filter in use. */
    inner class ChosenFilters {
        var sortBy: SortBy
            get() = filterHolder.filter.sortOrder
            set(value) { filterHolder.filter.sortOrder = value }
    }

    /** The filter in use, the last applied one, and the area searched. */
    class FilterHolder {
        var filter = FilterState()
        var applied = FilterState()
        var searchArea = SearchArea(null, null)

        fun resetSearchArea() {
            searchArea = SearchArea(null, null)
        }
    }

    /** An area chosen on the map instead of the user's place and radius; both null by default. */
    class SearchArea(val center: LatLngInfo?, val radius: Double?) {
        fun isCustom(): Boolean = center != null
    }

    /** Sort orders of the browse lists, with their names. */
    enum class SortBy(@StringRes val title: Int) {
        RELEVANCE(R.string.discover_sort_relevance),
        DISTANCE(R.string.discover_sort_distance),
        PRICE(R.string.discover_sort_price),
    }
}
