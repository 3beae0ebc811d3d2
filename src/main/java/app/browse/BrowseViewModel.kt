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
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import kotlinx.coroutines.launch

/**
 * Browse state shared by the activity's tabs: the filter, search and sort order of the browse
 * list and map, the pages of the list and its count, and the user's favourites bucket, which the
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

    /** The pages of the list loaded so far, or the load's failure. */
    val listPages: LiveData<ListPages> = MutableLiveData()

    /** How many items the current filter finds, null while unknown. */
    val itemCount: LiveData<Int?> = MutableLiveData()

    val pageSize = 20

    /** Loads the favourites bucket again. */
    fun reload() {
        viewModelScope.launch {
            (favorites as MutableLiveData).value = repository.discoverRepository.fetchBucketsList(null)
        }
    }

    /** Makes [filter] the one in use and the one [restoreFilter] goes back to. */
    fun applyFilter(filter: FilterState) {
        filterHolder.filter = filter
        filterHolder.applied = filter.copy()
    }

    /** Goes back to the filter last applied, dropping unapplied changes. */
    fun restoreFilter() {
        filterHolder.filter = filterHolder.applied.copy()
    }

    /** Clears every option, the search and the sort order. */
    fun resetFilter() {
        filterHolder.filter = FilterState()
    }

    /** Drops a search area picked on the map; the list goes back to the user's place. */
    fun clearSearchArea() = filterHolder.resetSearchArea()

    /** The list request of page [page] (from 0) around [origin] with the filter in use. */
    fun listRequest(origin: LatLngInfo?, page: Int): ListItemRequest {
        val filter = filterHolder.filter
        return ListItemRequest(
            origin = filterHolder.searchArea.center ?: origin,
            radius = filterHolder.searchArea.radius ?: searchRadius(),
            paging = Paging(page = page, size = pageSize),
            withStockOnly = filter.hideSoldOut,
            pickupDays = filter.pickupOptions.map { it.name }.ifEmpty { null },
            itemCategories = filter.categories.map { it.name }.ifEmpty { null },
            dietCategories = filter.dietFlags.map { it.name }.ifEmpty { null },
            searchPhrase = filter.searchText.trim().ifEmpty { null },
            sortBy = filter.sortOrder.name,
        )
    }

    /** Loads page [page] of the list (page 0 starts it over) and, with the first page, the count. */
    fun listItems(origin: LatLngInfo?, page: Int) {
        val request = listRequest(origin, page)
        viewModelScope.launch {
            val result = repository.discoverRepository.fetchListItems(request)
            val before = if (page == 0) emptyList() else listPages.value?.items.orEmpty()
            result.onSuccess {
                val items = (it as ListItemResponse).items
                (listPages as MutableLiveData).value = ListPages(before + items, page, items.size >= pageSize, null)
            }
            result.onFailure { (listPages as MutableLiveData).value = ListPages(before, page, false, it) }
        }
        if (page == 0) countItems(request)
    }

    private fun countItems(request: ListItemRequest) {
        (itemCount as MutableLiveData).value = null
        viewModelScope.launch {
            val result = repository.discoverRepository.fetchItems(request.copy(paging = null))
            itemCount.value = result.getOrNull() as Int?
        }
    }

    /** The list so far: the items of pages 0..[page], whether more may follow, and a failure. */
    class ListPages(val items: List<BasicItem>, val page: Int, val hasMore: Boolean, val error: Throwable?)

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
