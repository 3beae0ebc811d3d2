package app.map

import app.auth2.LocationHolder
import app.auth2.LocationManager
import app.auth2.PreferencesManager
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.data.repository.FavoritesRepository
import app.evdebex.WidgetUpdater
import app.itemlist.FavoriteItemAdapter
import app.itemlist.ItemAdapterDelegate
import app.scroll.equalsIgnoreCase
import app.scroll.isNotEmpty
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.util.DiscountLabelMapper
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.searchRadius
import app.discover.DiscoverLoadState
import app.errors.DiscoverLoadError
import app.errors.DiscoverNetworkError
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.item.response.ListItemResponse
import java.io.IOException
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.mapService.response.Clusters
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse

/**
 * ViewModel for the map screen.
 *
 * Manages:
 * - Cluster state
 * - Item selection
 * - Experiment flags for map features
 */
@Suppress(
    "LongParameterList",
    "TooManyFunctions"
)
class MapViewModel constructor(
    val itemRepository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val eventRepository: EventRepository,
    val filtersRepository: LocationHolder,
    val experimentManager: FeatureExperimentChecker,
    favoritesRepository: FavoritesRepository,
    val favouriteWidgetRepository: WidgetUpdater,
    val discountLabelMapper: DiscountLabelMapper
) : ViewModel() {

    /**
     * The lazy delegate creates each LiveData on first access, not when the ViewModel is built.
     */
    val clusterItems by lazy { MutableLiveData<List<Any>>() }
    val detailItems by lazy { MutableLiveData<List<Any>>() }
    val partialItems by lazy { MutableLiveData<List<Any>>() }

    val cachedItems = MutableLiveData<List<BasicItem>>()

    val pendingItems by lazy { MutableLiveData<LatLngEventWrapper<List<app.favorites.FavoriteItemWrapper>>>() }

    val loadingState = MutableLiveData<Boolean>().apply { value = false }
    val items = MutableLiveData<List<Any>>()
    val clusters = MutableLiveData<List<Any>>()
    val detailInfoItems = MutableLiveData<List<Any>>()
    val mapLocations = MutableLiveData<List<Any>>()
    val mapClustersResponseEvent = MutableLiveData<MapClustersResponse>()
    /**
     * Observers get the read-only view; only the ViewModel writes through the mutable event field.
     */
    val mapClustersResponse: LiveData<MapClustersResponse> = mapClustersResponseEvent
    val selectedStoreItemEvent = MutableLiveData<BasicItem>()
    val selectedStoreItem: LiveData<BasicItem> = selectedStoreItemEvent
    val selectedClusterEvent = MutableLiveData<Clusters>()
    /** The loaded clusters response, its markers by position, and a failed load's error. */
    val mapClustersLiveData = mapClustersResponseEvent
    val selectedItemLiveData = MutableLiveData<Map<LatLngInfo, app.map.markers.MarkerType>>()
    val clustersLiveData = MutableLiveData<LatLngEventWrapper<Throwable>>()
    val selectedCluster: LiveData<Clusters> = selectedClusterEvent

    // Favorites of the favorites repository
    val favoritesFlow = favoritesRepository.favoritesFlow

    var isLoadingMore = false
    var isLocationPermitted = false
    var hasMorePages = false

    var lastUpdateTime = 0L
    var retryCount = 0
    var isFirstLoad = false
    var isMapReady = false
    var selectedLocation: LatLngInfo? = null
    var isListDirty = false
    var isFilterDirty = false
    var isMapDirty = false
    val experiments: FeatureExperimentChecker get() = experimentManager
    fun isMpoInAppEnabled(): Boolean = experimentManager.isMpoInAppEnabled()

    /** True once a search location has been chosen. */
    fun isLocationSelected(): Boolean = selectedLocation != null

    // Cache configuration
    val cacheTimeoutMs = 60000
    /**
     * Paging starts at initialPage, which is 1, not 0.
     */
    var currentPage = 1
    val initialPage = 1
    val pageSize = 20
    val minClusterSize = 10
    val clusterResponseHolder = MapClusterHolder()

    /** Number of rows of the page that arrives next through [clusterItemsLazy]. */
    val partialItemsLazy = lazy { MutableLiveData<Int>() }

    /** The rows of the list so far (each page is added to the previous ones). */
    val clusterItemsLazy = lazy { MutableLiveData<List<Any>>() }

    /** Rows of favourites nearby, shown under a message when the list found nothing. */
    val detailItemsLazy = lazy { MutableLiveData<List<Any>>() }

    /** A favourite changed (true when the item became a favourite). */
    val locationsLiveData = MutableLiveData<LatLngEventWrapper<Boolean>>()

    /** Why the list could not be loaded. */
    val itemsLiveData = MutableLiveData<LatLngEventWrapper<DiscoverLoadState>>()

    /** Stores the impressions of the list's items. */
    val impressionTracker = ImpressionTracker()

    /**
     * The user's favourites (the server's favourites list, asked when the browse list loads, with
     * this run's changes on top).
     */
    val favoritesState = FavoritesState(viewModelScope, favoritesFlow) { loadFavoriteIds() }

    /**
     * The ids of the items of the favourites list call around the user's place, page by page until
     * a short page; null without a place (as the list loader asks nothing then) or on a failure.
     */
    private suspend fun loadFavoriteIds(): Set<String>? {
        val location = locationManager.getLocation() ?: return null
        val ids = HashSet<String>()
        var page = 0
        while (true) {
            val request = ListItemRequest(location, searchRadius(), favoritesOnly = true, paging = Paging(page = page++, size = pageSize))
            val items = itemRepository.fetchListItems(request).getOrNull()?.items ?: return null
            items.forEach { ids.add(it.information.itemId.value) }
            if (items.size < pageSize) return ids
        }
    }

    inner class ImpressionTracker {
        fun track(impression: Any?) {
            val item = impression as? BasicItem ?: return
            viewModelScope.launch { eventRepository.storeImpression(item.information.itemId.value, "SEARCH_LIST") }
        }
    }

    /**
     * Loads page [page] of the items around the user's location ([requestTime] is when the page
     * was asked for); the rows arrive through [partialItemsLazy] and [clusterItemsLazy].
     */
    suspend fun fetchFilteredItemsSortByFavorites(page: Int, requestTime: Long) {
        currentPage = page
        if (page == initialPage) {
            clusterItemsLazy.value.value = emptyList()
            detailItemsLazy.value.value = emptyList()
        }
        // Without a picked or device location the server searches around the user's area.
        val location = locationManager.getLocation()
        val phrase = app.discover.rows.DiscoverViewModel.searchPhrase.trim().ifEmpty { null }
        // This list counts its pages from initialPage; the API counts them from 0.
        val request = ListItemRequest(location, searchRadius(), paging = Paging(page = page - initialPage, size = pageSize), searchPhrase = phrase)
        val result = itemRepository.fetchListItems(request)
        result.onSuccess { response ->
            val pageItems = wrapBasicItems(this, (response as ListItemResponse).items)
            partialItemsLazy.value.value = pageItems.size
            clusterItemsLazy.value.value = clusterItemsLazy.value.value.orEmpty() + pageItems
            lastUpdateTime = requestTime
            // Nothing found: the user's favourites nearby are offered under a message instead.
            if (page == initialPage && pageItems.isEmpty()) {
                val favorites = ListItemRequest(location, searchRadius(), favoritesOnly = true, paging = Paging(page = 0, size = pageSize))
                itemRepository.fetchListItems(favorites).onSuccess {
                    detailItemsLazy.value.value = wrapBasicItems(this, (it as ListItemResponse).items)
                }
            }
        }
        result.onFailure { error ->
            itemsLiveData.value = LatLngEventWrapper(if (error is IOException) DiscoverNetworkError else DiscoverLoadError)
        }
        isFirstLoad = false
        loadingState.value = false
    }

    /**
     * Returns true if nothing was loaded yet or the last update is at least
     * twice [cacheTimeoutMs] old.
     */
    fun isCacheExpired(): Boolean {
        // Expiry waits for twice cacheTimeoutMs, so with 60000 an update counts as stale only
        // after 120000 ms; lastUpdateTime 0 means never loaded and is always expired.
        return lastUpdateTime == 0L ||
                (System.currentTimeMillis() - lastUpdateTime) >= (cacheTimeoutMs * 2)
    }

    /**
     * Returns true if sold out items should be hidden from the map.
     * Checks experiment APP_TRK_CM_MAP_LOGOS_HIDE_SOLDOUTS variant.
     */
    val shouldHideSoldOuts: Boolean
        get() {
            val variant = experimentManager.findVariant(ExperimentKey.APP_TRK_CM_MAP_LOGOS_HIDE_SOLDOUTS)
            // A missing variant yields null, and null == true is false, so sold outs stay visible
            // unless the variant is exactly "Treatment" in any case.
            return variant?.equalsIgnoreCase("Treatment") == true
        }

    /**
     * Tracks the results screen event.
     *
     * Event tracking mapping:
     * - has_search → whether a search is active
     * - has_filter → whether any filter is applied
     * - state → the given result state
     */
    fun trackResultsEvent(trackEventResultState: ResultsState) {
        eventTrackingManager.trackEvent(
            TrackingEvent.SCREEN_RESULTS,
            mapOf(
                EventParam.HAS_SEARCH to filtersRepository.hasSearch,
                EventParam.HAS_FILTER to filtersRepository.hasAnyFilterOrPreference,
                EventParam.STATE to trackEventResultState.screenName
            )
        )
    }

    /**
     * Groups multiple items into a single list based on the selected location coordinates.
     *
     * @param coordinate Selected location coordinates.
     * @return List of item group located at the selected location or empty list if insufficient data.
     */
    fun groupItemsByStore(coordinate: LatLngInfo): List<List<BasicItem>> {
        // Only full detail items that sit exactly on this coordinate and match the filters are
        // considered.
        val matchedItems = clusterResponseHolder.findMatchingItems(coordinate)

        // Empty unless the items belong to more than one store.
        val groupedItems = matchedItems
            .groupBy { it.store.storeId }
            .let { it.values.toList() }
            .takeIf { it.isNotEmpty() && it.size > 1 } ?: emptyList()
        // A single store yields an empty list, so callers get groups only when one spot holds
        // items of two or more stores.
        return groupedItems
    }

    /**
     * Finds the item from the full detail items list at the selected location coordinates.

     * @param latLongInfo Selected location coordinates.
     * @return The item at the given location, or null if not found.
     */
    fun findItemAt(latLongInfo: LatLngInfo): BasicItem? {
        // Search for a matching item in the full detail items list
        return clusterResponseHolder.mapClustersResponse?.fullDetailItems?.firstOrNull { item ->
            val safeMatch: Boolean = item.store.storeLocation.latLngInfo == latLongInfo && item.matchesFilters == true
            // matchesFilters is compared to true, so a null flag excludes the item just like
            // false.
            safeMatch
        }
    }

    /**
     * Finds the cluster from the list of clusters at the selected location coordinates.
     *
     * @param latLongInfo Selected location coordinates.
     * @return The cluster at the given location, or null if not found.
     */
    fun findClusterAt(latLongInfo: LatLngInfo): Clusters? {
        // Search for a matching cluster in the cluster list
        return mapClustersResponse.value?.clusters?.firstOrNull { it ->
            val latitude = it.location.latitude
            // Coordinates are compared with exact equality, so a tapped position must match the
            // cluster location exactly.
            val longitude = it.location.longitude
            (latitude == latLongInfo.latitude) && (longitude == latLongInfo.longitude)
        }
    }

    /**
     * Zoom levels are stored per user by prefixing the key with the current user id, and default
     * to 15.0 when nothing is saved.
     */
    companion object {
        /**
         * Returns the saved zoom level of the browse screen.
         */
        fun getBrowseZoomLevel() =
            PreferencesManager.usersettings.getFloat(
                PreferencesManager.getCurrentUserId().plus("zoomLevelBrowse"),
                15.0f
            )

        /** The saved zoom level of the browse screen. */
        @get:JvmName("browseZoomLevelValue")
        val browseZoomLevel: Float
            get() = getBrowseZoomLevel()

        /**
         * Returns the saved map zoom level.
         */
        val zoomLevel: Float
            get() = PreferencesManager.usersettings.getFloat(
                PreferencesManager.getCurrentUserId().plus("_zoomlvl"),
                15.0f
            )

        /**
         * A null or empty list yields an empty list, never null.
         */
        fun wrapBasicItems(
            viewModel: MapViewModel,
            basicItems: List<BasicItem>?
        ): ArrayList<Any> {
            val wrappedItems = ArrayList<Any>()
            if (!basicItems.isNullOrEmpty()) {
                for (item in basicItems) {
                    // Flash sales items get view type 0 and other items view type 1; only the non
                    // flash sales adapter receives the discount label mapper.
                    val wrappedItem =
                        if (item is SeltaRiaItem) FavoriteItemAdapter(item, ChangeFavoriteRef(viewModel))
                        else ItemAdapterDelegate(item, ChangeFavoriteRef(viewModel), viewModel.discountLabelMapper)
                    wrappedItems.add(wrappedItem)
                }
            }
            return wrappedItems
        }
    }
}
