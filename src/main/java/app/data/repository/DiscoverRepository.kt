/*
 * Turns the server's discover feed into the rows the discover tab draws, and wraps the other item,
 * map, search, favourite and hidden-store calls to the same API. fetchDiscoverBuckets checks a
 * ten-minute feed cache, then goes through fetchBuckets (on the IO dispatcher) to loadBuckets, and
 * maps each returned bucket to a row type by its bucketType and displayType. The built rows are
 * kept in cachedBuckets, which updateItemInBuckets and saveItem later patch in place.
 * getManufacturerItems keeps its own three-minute cache of one request and its result. Most calls
 * send the device's UTC offset and its 12/24-hour setting.
 */
package app.data.repository

import android.content.Context
import android.text.format.DateFormat
import app.auth2.LocationManager
import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import app.remote.api.ApiService
import app.util.DateFormatter
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import app.dialogs.DiscoverListener
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.logging.Logger
import app.prefs.saveBoolean
import app.common.searchRadius
import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRowList
import com.app.tgtg.activities.tabdiscover.model.buckets.ButtonRow
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselItem
import com.app.tgtg.activities.tabdiscover.model.buckets.FlaggedBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.TitledBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.EmptyTitleBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HeaderBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.LinkBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ListBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RateOrderRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StandardBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UnequalBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.QuantityRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRowType
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketTemplates
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds mutable cache state per instance, so every caller that shares one instance also shares its
 * feed cache and its search cache.
 */
class DiscoverRepository(
    private val appContext: Context,
    val apiService: ApiService,
    private val userRepository: UserRepository,
    val locationManager: LocationManager,
    private val favoritesRepository: FavoritesRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val experimentManager: FeatureExperimentChecker,

) {
    /**
     * Set only after a successful fetch in fetchDiscoverBuckets; a failed fetch leaves the
     * previous rows in place.
     */
    private var cachedBuckets: DiscoverRowList? = null
    /**
     * Epoch millis of the last successful feed build; 0 means the feed has never been built, and
     * the cache check then never reuses rows.
     */
    var lastFetchTime = 0L
    /**
     * Together with cachedSearchRequest, read and written only by getManufacturerItems.
     */
    private var cachedSearchResult: Result<*>? = null
    private var cachedSearchRequest: ManufacturerItemsV2Request? = null
    var lastSearchTime: Long = 0L
    /**
     * Delegates to lastSearchTime, so reading or writing either name touches the same value.
     */
    var lastPassiveSearchTime: Long by this::lastSearchTime
    private var isRefreshing = false

    private fun getTimeZoneOffset(): String {
        return ZonedDateTime.now().offset.toString()
    }

    /**
     * Returns exactly one non-null side: the rows on success (cached or fresh), or the error with
     * null rows. refresh = true skips the cache, and retry = true lets loadBuckets repeat a failed
     * call once.
     */
    suspend fun fetchDiscoverBuckets(
        refresh: Boolean,
        discoverListener: DiscoverListener?,
        retry: Boolean?
    ): Pair<DiscoverRowList?, Throwable?> {
        // 10 minutes = 600,000 ms. Example: rows built at T are reused for a call at T+9 min but
        // not at T+11 min.
        val cacheTimeout = TimeUnit.MINUTES.toMillis(10)

        // Reuse the cached rows unless they are known to be empty or have expired
        if (!refresh && cachedBuckets != null && cachedBuckets?.rows?.isEmpty() != true && lastFetchTime != 0L &&
            (System.currentTimeMillis() - lastFetchTime) <= cacheTimeout) {

            // The flag is cleared as soon as it is read, so one favourites change forces exactly
            // one refetch. Later calls within the ten minutes can use the cache again.
            val hasFavoritesChanged = PreferencesManager.appsettings.getBoolean("hasFavoritesChanged", false)
            if (hasFavoritesChanged) {
                PreferencesManager.appsettings.saveBoolean("hasFavoritesChanged", false)
            }
            // A stored location of 0.0 latitude or longitude also bypasses the cache, so the feed
            // is refetched until a real position is known.
            if (!hasFavoritesChanged && UserPrefs.latitude() != 0.0 && UserPrefs.longitude() != 0.0) {
                return Pair(cachedBuckets, null)
            }
        }


        // The templates depend on the user's type and limit the request to bucket kinds the app
        // can draw.
        val supportedBuckets = BucketTemplates.getSupportedBuckets(userRepository.user.userType)

        if (userRepository.user.mobileUserReferral != null) {
            // Index 0 must exist. USER_REFERRAL is added to the first template's display types
            // only for users with a referral, and the matching ACTION bucket becomes a QuantityRow
            // below.
            supportedBuckets[0].displayTypes?.add(DiscoverRowType.USER_REFERRAL)
        }

        val result = fetchBuckets(supportedBuckets, discoverListener, retry)

        val exception = result.exceptionOrNull()
        if (exception == null) {
            val discoverAllBucketsResponse = result.getOrThrow()
            // Collects the ITEM buckets only to decide whether to send the tracking event. The
            // rows themselves are built in the second pass.
            val storeRowList = mutableListOf<DiscoverBucket>()

            discoverAllBucketsResponse.discoverBuckets.forEach {
                if (it.bucketType == "ITEM") {
                    storeRowList.add(it)
                }
            }

            if (storeRowList.isNotEmpty()) {

                // The event is tracked on every fresh fetch that returns at least one ITEM bucket
                // while the experiment has a variant. Cache hits return before this point, so they
                // send nothing.
                if (experimentManager.getVariant(ExperimentKey.APP_CM_FACEBOOK_EVENTS) != null) {
                    eventTrackingManager.track(TrackingEvent.APP_POTENTIALLY_GOOD_USER_SIGNED_UP)
                }
            }

            // Rows keep the response's order. Any bucket whose type or display type has no branch
            // below is dropped without a row.
            val discoverRows = DiscoverRowList(mutableListOf(), discoverAllBucketsResponse.itemAvailabilityStatus)

            discoverAllBucketsResponse.discoverBuckets?.forEach { discoverBucket ->
                when (discoverBucket.bucketType) {
                    "ITEM" -> {
                        when (discoverBucket.displayType) {
                            "MANUFACTURER" -> {
                                // Manufacturer buckets appear only when the user may see
                                // manufacturer items. They then get the new-badge title and the
                                // manufacturer flag, and are added as the bucket itself.
                                if (userRepository.user.showManufacturerItems) {
                                    discoverBucket.isUseTitleNewBadge = true
                                    discoverBucket.setIsManufacturer(true)
                                    discoverRows.addRow(discoverBucket)
                                }
                            }
                            "FLASH_SALES" -> {
                                // Flash sales are wrapped in a header row instead of being added
                                // as the plain bucket.
                                discoverRows.addRow(HeaderBucketRow(discoverBucket))
                            }
                            else -> {
                                discoverRows.addRow(discoverBucket)
                            }
                        }
                    }
                    "STORE" -> discoverRows.addRow(StoreBucketRow(discoverBucket))
                    "HEADER" -> {
                        when (discoverBucket.displayType) {
                            "SOLD_OUT" -> discoverRows.addRow(FlaggedBucketRow(discoverBucket, true))
                            "ALMOST_SOLD_OUT" -> discoverRows.addRow(FlaggedBucketRow(discoverBucket, false))
                            "NOTHING_NEARBY" -> discoverRows.addRow(ListBucketRow(discoverBucket))
                            "NOT_LIVE_HERE" -> discoverRows.addRow(UnequalBucketRow(discoverBucket))
                            else -> { }
                        }
                    }
                    "ACTION" -> {
                        when (discoverBucket.displayType) {
                            "RATE_ORDER" -> {
                                // Dismissed ratings are stored as one string, and the order id is
                                // searched in it as a substring. If nothing is stored, every
                                // RATE_ORDER bucket is shown. When a string is stored, ratingOrder
                                // must be non-null.
                                val dismissedOrderRatingIds = PreferencesManager.appsettings.getString("_orderratingdismissed", null)

                                if (dismissedOrderRatingIds != null) {
                                    if (!dismissedOrderRatingIds.contains(discoverBucket.ratingOrder!!.orderId)) {
                                        discoverRows.addRow(RateOrderRow(discoverBucket))
                                    }
                                } else {
                                    discoverRows.addRow(RateOrderRow(discoverBucket))
                                }
                            }
                            "DYNAMIC_PRICE" -> {
                                // The per-user key is the user id followed by "dpCardShown", or
                                // "null" followed by it when there is no id. Once that flag is
                                // true, the card is never added.
                                if (!UserPrefs.sharedPreferences()
                                        .getBoolean("${UserPrefs.userId() ?: "null"}dpCardShown", false)) {

                                    // The card stays visible for 14 days after it was first shown
                                    if (UserPrefs.dynamicPriceShownTime() == 0L || (System.currentTimeMillis() - UserPrefs.dynamicPriceShownTime()) < TimeUnit.DAYS.toMillis(14)) {

                                        discoverRows.addRow(StandardBucketRow(discoverBucket))

                                        if (UserPrefs.dynamicPriceShownTime() == 0L) {
                                            // Only the first showing writes the stamp, so the
                                            // 14-day window counts from that first display and is
                                            // not moved by later ones.
                                            UserPrefs.sharedPreferences().edit().putLong("${UserPrefs.userId() ?: "null"}dpCardShownTimeStamp", System.currentTimeMillis()).apply()
                                        }
                                    }
                                }
                            }
                            "STORE_REFERRAL" -> {
                                // A referral link needs both a URL and a non-empty account email.
                                // A missing URL is logged, and a missing email drops the row
                                // without a log.
                                if (userRepository.user.storeReferralUrl != null) {
                                    if (!userRepository.account.email.isNullOrEmpty()) {
                                        discoverRows.addRow(LinkBucketRow(discoverBucket, userRepository.user.storeReferralUrl!!))
                                    }
                                } else {
                                    Logger.log("Store referral url is null")
                                }
                            }
                            "DONATION" -> {
                                // Donation action buckets without donation data produce no row.
                                if (discoverBucket.donation != null) {
                                    discoverRows.addRow(EmptyTitleBucketRow(discoverBucket))
                                }
                            }
                            "JOB_APPLICATION" -> {
                                if (userRepository.isJobApplicationEnabled()) {
                                    // A lone job-application action is still shown as a one-card
                                    // carousel row.
                                    val itemsList = arrayListOf<CarouselItem>(BucketRow(discoverBucket))
                                    discoverRows.addRow(ItemsRow(itemsList))
                                }
                            }
                            "DELIVERY_TAB" -> {
                                if (userRepository.user.showManufacturerItems) {
                                    // The delivery button is shown under the same
                                    // manufacturer-items setting as the MANUFACTURER buckets.
                                    val buttonRow = ButtonRow().apply {
                                        bucket = discoverBucket
                                    }
                                    discoverRows.addRow(buttonRow)
                                }
                            }
                            "USER_REFERRAL" -> {
                                if (userRepository.user.mobileUserReferral != null) {
                                    // Both counts come from the same share-by UTC date and are
                                    // truncated to Int by toInt.
                                    val daysLeft = DateFormatter.daysLeft(
                                        DateFormatter.parse(userRepository.user.mobileUserReferral?.userReferralShareByDateUtc), true).toInt()
                                    val hoursLeft = DateFormatter.hoursLeft(
                                        DateFormatter.parse(userRepository.user.mobileUserReferral?.userReferralShareByDateUtc)).toInt()
                                    discoverRows.addRow(QuantityRow(daysLeft, hoursLeft))
                                }
                            }
                            "CAROUSEL" -> {
                                val actionBucketCarousel = mutableListOf<CarouselItem>()

                                // Only JOB_APPLICATION actions, and only when that feature is
                                // enabled, become carousel cards. Every other action in the
                                // carousel is ignored.
                                discoverBucket.actions?.forEach { discoverRowList ->
                                    if (discoverRowList.displayType == "JOB_APPLICATION") {
                                        if (userRepository.isJobApplicationEnabled()) {
                                            actionBucketCarousel.add(BucketRow(discoverRowList))
                                        }
                                    }
                                }

                                // If no card qualifies, the whole carousel is left out rather than
                                // added empty.
                                if (actionBucketCarousel.isNotEmpty()) {
                                    discoverRows.addRow(ItemsRow(actionBucketCarousel))
                                }
                            }
                            "CITY_GUIDE" -> {
                                discoverRows.addRow(TitledBucketRow(discoverBucket))
                            }
                            else -> { }
                        }
                    }
                }
            }

            // The timestamp and the cache are set together, so the ten-minute check at the top
            // always measures the age of these rows.
            lastFetchTime = System.currentTimeMillis()
            cachedBuckets = discoverRows

            return Pair(discoverRows, null)
        } else {
            return Pair(null, exception)
        }
    }

    /**
     * Moves the network call and its response handling onto the IO dispatcher. loadBuckets
     * switches back to Main only to notify the listener.
     */
    private suspend fun fetchBuckets(
        supportedBuckets: java.util.ArrayList<SupportedBucket>?,
        discoverListener: DiscoverListener?,
        retry: Boolean?
    ): Result<DiscoverAllBucketsResponse> = withContext(Dispatchers.IO) {

        loadBuckets(discoverListener, retry, supportedBuckets)
    }

    /**
     * Asks the server for the whole feed around the user's location, limited to the bucket
     * templates the app can draw; with [retry] true a failed call is tried once more. On success
     * the listener learns whether a favourites bucket has items for sale.
     */
    private suspend fun loadBuckets(
        discoverListener: DiscoverListener?,
        retry: Boolean?,
        supportedBuckets: List<SupportedBucket>?
    ): Result<DiscoverAllBucketsResponse> {
        val request = DiscoverAllBucketsRequest(locationManager.getLocation(), searchRadius(), supportedBuckets)
        // At most two attempts in total: the second runs only after a failure with retry == true,
        // and its result is returned whether it succeeds or not.
        var result = apiService.getDiscoverAllBuckets(request, getTimeZoneOffset(), get24HourFormat())
        if (result.isFailure && retry == true) {
            result = apiService.getDiscoverAllBuckets(request, getTimeZoneOffset(), get24HourFormat())
        }
        result.onSuccess { response ->
            val favoritesForSale = response.discoverBuckets.any {
                it.displayType == "FAVORITES" && !it.items.isNullOrEmpty()
            }
            // The listener is called on the main thread because this code runs under the IO
            // dispatcher set in fetchBuckets.
            withContext(Dispatchers.Main) { discoverListener?.showFavoritesForSale(favoritesForSale) }
        }
        return result
    }

    /**
     * Adds the current UTC offset and the clock format to a prepared single-bucket request.
     */
    suspend fun fetchSingleBucket(singleBucketRequest: DiscoverSingleBucketRequest): Result<DiscoverSingleBucketResponse> {
        val timezoneOffset = getTimeZoneOffset()
        val timeFormat = get24HourFormat()
        return apiService.getDiscoverSingleBucket(singleBucketRequest, timezoneOffset, timeFormat)
    }

    /**
     * Sends the device's clock preference as "true" or "false".
     */
    fun get24HourFormat(): String {
        return DateFormat.is24HourFormat(appContext).toString()
    }

    suspend fun fetchListItems(listItemRequest: ListItemRequest): Result<com.app.tgtg.model.remote.item.response.ListItemResponse> {
        val timezoneOffset = getTimeZoneOffset()
        val timeFormat = get24HourFormat()

        return apiService.listItems(listItemRequest, timezoneOffset, timeFormat)
    }

    /**
     * Sends the same list request to the count endpoint and returns its result without the
     * time-zone headers.
     */
    suspend fun fetchItems(listItemRequest: ListItemRequest): Result<*> {
        return apiService.countItems(listItemRequest)
    }

    suspend fun fetchMapClusters(mapClustersRequest: MapClustersRequest): Result<com.app.tgtg.model.remote.mapService.response.MapClustersResponse> {
        return apiService.getMapClusters(mapClustersRequest)
    }

    suspend fun fetchRecommendations(recommendationsListRequest: RecommendationsListRequest): Result<*> {
        val timezoneOffset = getTimeZoneOffset()
        val timeFormat = get24HourFormat()

        return apiService.getRecommendations(recommendationsListRequest, timezoneOffset, timeFormat)
    }

    /**
     * Always asks with plain-user templates, whatever the current user's type, and never retries.
     * Returns the first ITEM bucket with FAVORITES display, or null when the call fails or no such
     * bucket exists.
     */
    suspend fun fetchBucketsList(discoverListener: DiscoverListener?): DiscoverBucket? {
        val supportedBuckets = BucketTemplates.getSupportedBuckets(UserType.USER)
        val result = fetchBuckets(supportedBuckets, discoverListener, null)

        val exception = result.exceptionOrNull()
        if (exception == null) {
            val discoverAllBucketsResponse = result.getOrThrow()

            return discoverAllBucketsResponse.discoverBuckets.firstOrNull { discoverBucket ->
                discoverBucket.bucketType == "ITEM" && discoverBucket.displayType == "FAVORITES"
            }
        } else {
            return null
        }
    }

    suspend fun getManufacturerItems(request: ManufacturerItemsV2Request): Result<*> {

        // 3 × 60,000 = 180,000 ms, the lifetime of a cached search result.
        val timeLimit = 3 * 60000
        val currentTime = System.currentTimeMillis()

        // A new search query invalidates the cached result
        if (request.searchQuery.isNotEmpty()) {
            lastSearchTime = currentTime
            cachedSearchResult = null
        }

        // The cache is reused only for a request equal (==) to the stored one and still within the
        // time limit.
        if (cachedSearchResult != null && request == cachedSearchRequest && (currentTime - lastSearchTime) <= timeLimit) {
            return cachedSearchResult!!
        }

        cachedSearchResult = apiService.getManufacturerItems(request)
        cachedSearchRequest = request
        // The timestamp is taken after the call returns, so the three minutes count from the
        // response.
        lastSearchTime = System.currentTimeMillis()

        return cachedSearchResult!!
    }

    /**
     * Builds a single-bucket page request from the current location and search radius, then adds
     * the time headers through fetchSingleBucket.
     */
    suspend fun fetchBucketPage(fillerType: BucketFillerType, paging: SingleBucketPaging): Result<DiscoverSingleBucketResponse> {
        val location = locationManager.getLocation()
        val request = DiscoverSingleBucketRequest(location, searchRadius(), paging, fillerType)

        return fetchSingleBucket(request)
    }

    suspend fun getItem(itemId: String):Result<BasicItem> {
        // The current location is sent with the item request.
        return apiService.getItem(itemId, ItemRequest(locationManager.getLocation()), getTimeZoneOffset(), get24HourFormat())
    }

    /** The donation [itemId]; an item of another kind is a failure. */
    suspend fun getCharityItem(itemId: String): Result<CharityItem> = getItem(itemId).mapCatching { it as CharityItem }

    /** Passes the donation [itemId] on to the next charity (the donation screen's hand-over). */
    suspend fun refreshCharityItem(itemId: String) = apiService.passOnCharityItem(itemId)

    suspend fun removeHiddenStore(request: RemoveHiddenStoreRequest): Result<*> {
        return apiService.removeHiddenStore(request)
    }

    /**
     * Only updates the server; unlike toggleFavorite, it leaves favoritesRepository unchanged.
     */
    suspend fun setFavoriteState(itemId: String, favorited: Boolean): Result<*> {
        return apiService.updateFavorite(itemId, SetFavoriteRequest(favorited))
    }

    /**
     * Unwraps the ItemId to its raw value and uses the String overload.
     */
    suspend fun setFavoriteState(itemId: app.model.id.ItemId, favorited: Boolean): Result<*> = setFavoriteState(itemId.value, favorited)

    /**
     * A null newFavoriteState flips the item's current state. Example: favorite = true with null
     * gives false.
     */
    suspend fun toggleFavorite(item: BasicItem, newFavoriteState: Boolean?): Result<*> {
        val itemId = item.information.itemId

        val result = apiService.updateFavorite(itemId.value, SetFavoriteRequest(newFavoriteState ?: !item.favorite))

        // The local favourites store changes only after the server accepts the change, so a failed
        // call leaves both sides as they were.
        if (result.isSuccess) {
            val favorited = newFavoriteState ?: !item.favorite

            favoritesRepository.updateFavorites(itemId.value, favorited)
        }
        return result
    }

    /**
     * Same behaviour as toggleFavorite, under another name.
     */
    suspend fun updateFavorite(item: BasicItem, newFavoriteState: Boolean?): Result<*> = toggleFavorite(item, newFavoriteState)

    suspend fun unlockHiddenStore(request: UnlockHiddenStoreRequest): Result<*> {
        return apiService.unlockHiddenStore(request)
    }

    /**
     * Patches the cached feed in place, only in rows that are DiscoverBucket instances. When
     * nothing is cached, nothing happens.
     */
    fun updateItemInBuckets(updatedItem: BasicItem) {
        val bucketList = cachedBuckets?.rows?.filterIsInstance<DiscoverBucket>()

        bucketList?.forEach { bucket ->
            val position = bucket.items?.indexOfLast { it.information.itemId == updatedItem.information.itemId } ?: -1
            if (position != -1) {
                bucket.items?.removeAt(position)
                bucket.items?.add(position, updatedItem)
            }
        }
    }

    /** Items like a sold-out one that are worth a look instead (the item screen's suggestions). */
    suspend fun getRecommendations(
        request: RecommendationsListRequest
    ): Result<com.app.tgtg.model.remote.item.response.ListItemResponse> =
        apiService.getRecommendations(request, getTimeZoneOffset(), get24HourFormat())

    /** Keeps the cached feed in step with an item loaded again, e.g. on its own screen. */
    fun saveItem(item: BasicItem) = updateItemInBuckets(item)

    companion object {
        /** The device's current offset from UTC as the server reads it, e.g. "+02:00" or "Z". */
        fun getTimeZoneOffset(): String = ZonedDateTime.now().offset.toString()
    }
}
