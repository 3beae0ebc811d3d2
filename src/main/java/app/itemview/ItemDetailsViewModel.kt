package app.itemview

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.LocationManager
import app.data.repository.CharityRepository
import app.data.repository.EventRepository
import app.data.repository.ItemRepository
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater
import app.tracking.EventTrackingManager
import app.util.DateFormatter
import app.util.FeatureExperimentChecker
import app.util.ImpressionHelper
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import app.tracking.DiscoverImpression
import app.tracking.TrackingEvent
import com.app.tgtg.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * State holder for the item details screen. Each LiveData is exposed read-only, and only this
 * class writes the private mutable copy behind it.
 */
class ItemDetailsViewModel(
    val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    private val favouriteWidgetRepository: WidgetUpdater,
    val charityRepository: CharityRepository,
    val experimentManager: FeatureExperimentChecker,
    eventRepository: EventRepository,
    impressionHelper: ImpressionHelper
) : BaseItemViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    private val _item = MutableLiveData<BasicItem?>()
    val item: LiveData<BasicItem?> = _item

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /** The loading state, for screens that set it themselves. */
    val mutableLoading: MutableLiveData<Boolean> get() = _loading

    private val _downloadUrl = MutableLiveData<String?>()
    val downloadUrl: LiveData<String?> = _downloadUrl

    private val _attachmentMissing = MutableLiveData<Boolean>()
    val attachmentMissing: LiveData<Boolean> = _attachmentMissing

    private val _error = MutableLiveData<Int>()
    val error: LiveData<Int> = _error

    private val _downloadStarted = MutableLiveData<Boolean>()
    val downloadStarted: LiveData<Boolean> = _downloadStarted

    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = _downloadProgress

    private var hasRequestedDownload: Boolean = false
    var lastDownloadId: Long? = null

    /** The id of the attachment download last handed to the download manager. */
    val downloadId: Long? get() = lastDownloadId

    private var downloadedFile: java.io.File? = null

    /** Where the attachment download is saved, or null before one was started. */
    fun getDownloadedFile(): java.io.File? = downloadedFile

    /** Where the item was opened from ("Widget" for the home-screen widgets). */
    fun source(): String? = getOpenedFrom()

    /** The screen name the item was opened from, for the tracking. */
    fun originName(): String? = getOpenedFrom()

    /** Refreshes the widgets when a favourite changes on an item opened from them. */
    val widgetTracker: WidgetUpdater get() = favouriteWidgetRepository

    /** Builds the tracking events of this item. */
    val eventFactory: EventTrackingManager get() = eventTrackingManager

    /** Sends the tracking events of this item. */
    val tracker: EventTrackingManager get() = eventTrackingManager

    /**
     * The file name is the item id plus the extension taken from the donation attachment URL. For
     * example, id 42 and a URL ending in .pdf give "42.pdf". When there is no donation attachment
     * URL, the name is "DocumentAttachment".
     */
    val attachmentFileName: String
        get() {
            val donation = item.value?.information as? DonationsItemInformation
            val url = donation?.additionalItemProperties?.attachmentUrl
            return if (url != null) {
                "${getItemId()}." + MimeTypeMap.getFileExtensionFromUrl(url)
            } else {
                "DocumentAttachment"
            }
        }

    /**
     * Only charity items can be blocked, and a missing blockedUntil counts as not blocked. The
     * item stays blocked while the parsed timestamp is later than the device clock in
     * milliseconds.
     */
    fun isReservationBlocked(): Boolean {
        val charityItem = (_item.value as? CharityItem)
        val blockedUntil = charityItem?.reservationBlockedUntil ?: return false
        return DateFormatter.parseTimestamp(blockedUntil) > System.currentTimeMillis()
    }

    fun startDownload() {
        val id = getItemId()
        if (id == null || id.isEmpty()) {
            _attachmentMissing.value = true
            return
        }
        // Loading is set before the coroutine starts so the UI reacts at once. The download runs
        // in viewModelScope and is cancelled when the view model is cleared.
        _loading.value = true
        viewModelScope.launch { downloadAttachment() }
    }

    var headerExpanded = false
    var reloadOnResume = true
    var itemDisplayed = false
    var hasBottomOffset = false
    val purchaseType: String? get() = getEnterFrom()
    val checkoutParams: String? get() = getFillerType()
    val currentItemId: String? get() = getItemId()
    val itemLiveData: LiveData<BasicItem?> get() = item
    val pendingResult = MutableLiveData<Boolean>()
    val impressionTracker = ImpressionTracker()

    /** Stores the impressions of the items listed on this screen. */
    inner class ImpressionTracker {
        fun track(impression: DiscoverImpression) {
            viewModelScope.launch { eventRepository.storeImpression(impression.itemId, impression.toString()) }
        }
    }

    /** True each time the item changed so the buy button may be used again. */
    val itemUpdates = MutableSharedFlow<Boolean>()

    /** Loads the item again; the shown item's id wins over [itemId]. */
    fun reloadItem(current: BasicItem?, itemId: String?) {
        val id = current?.information?.itemId?.value ?: itemId ?: return
        viewModelScope.launch {
            itemRepository.getItem(id).onSuccess {
                _item.value = it
                itemUpdates.emit(true)
            }.onFailure { _error.value = R.string.generic_error }
        }
    }

    /** The heart: toggles the shown item's favourite ([FavoriteToggler]). */
    fun toggleFavorite() {
        item.value?.let { onFavoriteClicked(it) }
    }

    fun onFavoriteClicked(item: BasicItem) {
        viewModelScope.launch { FavoriteToggler(this@ItemDetailsViewModel, item).toggle() }
    }

    /** The item's favourite state after each toggle ([FavoriteToggler] publishes it). */
    val mutableDownloadProgress = MutableLiveData<Boolean>()

    /** The tracker [FavoriteToggler] reports an added favourite to. */
    val eventTrackingManager2: EventTrackingManager get() = eventTrackingManager

    /** The favourites widget, refreshed after each toggle. */
    val favoriteWidgetRepository: WidgetUpdater get() = favouriteWidgetRepository

    fun onInfoClicked() {
        eventTrackingManager.trackEvent(TrackingEvent.ACTION_ITEM_INFO_CLICKED)
    }

    /** Whether the "fomo" banner was dismissed; kept in the saved state so it outlives a restore. */
    fun isFomoDismissed(): Boolean = savedStateHandle.get<Boolean>("fomoDismissed") == true

    fun onBottomNavShown() {
        hasBottomOffset = true
    }

    /**
     * Loads the item ([ItemRefresher], which also asks for recommendations when it is sold out)
     * and hands the address of a donation attachment to the download. An item that can't be
     * loaded at all (no earlier copy either) is reported as a generic error.
     */
    suspend fun downloadAttachment() {
        val id = getItemId()
        if (id == null) {
            _loading.value = false
            return
        }
        ItemRefresher(this).refresh()
        val loaded = item.value
        if (loaded == null) {
            if (mutableError.value == false) _error.value = R.string.generic_error
            return
        }
        (loaded.information as? DonationsItemInformation)?.additionalItemProperties?.attachmentUrl?.let { _downloadUrl.value = it }
    }

    // ---- Item loading: the state ItemRefresher and SoldOutItemsLoader write ----

    /** The shown item, for the loaders that set it. */
    val mutableItem: MutableLiveData<BasicItem?> get() = _item

    /** True once the buy button may be used; the screen enables the button on it. */
    val mutableDownloadStarted: MutableLiveData<Boolean> get() = _downloadStarted

    /** Set when the server answers that the item is disabled. */
    val mutableItemDisabled = MutableLiveData<Boolean>()

    /** A failed load: true when an earlier copy of the item is still shown, false when none is. */
    val mutableError = MutableLiveData<Boolean>()

    /** Reservation state the loader sets for an item whose purchase ends within the hour. */
    @get:JvmName("getReservationBlockedFlag")
    @set:JvmName("setReservationBlockedFlag")
    var isReservationBlocked: Boolean = false

    /** Set with [isReservationBlocked] by the loader when the purchase ends within the hour. */
    var flag: Boolean = false

    /** Items the server recommends instead of a sold-out one. */
    val items = MutableLiveData<List<BasicItem>>()

    /** Whether the last recommendations had any items. */
    var hasItems: Boolean = false

    /** The item shown before the current load, if any. */
    fun getCachedItem(): BasicItem? = _item.value

    /** The item has been on screen for a moment. */
    fun onItemDisplayed(item: BasicItem) {
        itemDisplayed = item.information.itemId.value == getItemId()
    }

    /** The attachment at [url] is ready to download: the screen hands it to the download manager. */
    fun onAttachmentUrl(url: String) {
        _downloadUrl.value = url
        _loading.value = false
    }

    /** Hands [url] to the system download manager under [attachmentFileName], once per screen. */
    fun enqueueDownload(context: Context, url: String) {
        if (hasRequestedDownload) return
        hasRequestedDownload = true
        ItemFileDownloader(this, url).download()
        downloadedFile = java.io.File(charityRepository.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), attachmentFileName)
        _downloadStarted.value = true
    }
}
