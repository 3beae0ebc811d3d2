package app.itemview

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
import kotlinx.coroutines.launch

/**
 * State holder for the item details screen. Each LiveData is exposed read-only, and only this
 * class writes the private mutable copy behind it.
 */
class ItemDetailsViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    private val favouriteWidgetRepository: WidgetUpdater,
    private val charityRepository: CharityRepository,
    private val experimentManager: FeatureExperimentChecker,
    eventRepository: EventRepository,
    impressionHelper: ImpressionHelper
) : BaseItemViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    private val _item = MutableLiveData<BasicItem?>()
    val item: LiveData<BasicItem?> = _item

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _downloadUrl = MutableLiveData<String?>()
    val downloadUrl: LiveData<String?> = _downloadUrl

    private val _attachmentMissing = MutableLiveData<Boolean>()
    val attachmentMissing: LiveData<Boolean> = _attachmentMissing

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    private val _downloadStarted = MutableLiveData<Boolean>()
    val downloadStarted: LiveData<Boolean> = _downloadStarted

    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = _downloadProgress

    private var hasRequestedDownload: Boolean = false
    private var lastDownloadId: Long? = null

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
                "$itemId." + MimeTypeMap.getFileExtensionFromUrl(url)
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
        val id = itemId
        if (id == null || id.isEmpty()) {
            _attachmentMissing.value = true
        }
        // Loading is set before the coroutine starts so the UI reacts at once. The download runs
        // in viewModelScope and is cancelled when the view model is cleared.
        _loading.value = true
        viewModelScope.launch { downloadAttachment() }
    }
}
