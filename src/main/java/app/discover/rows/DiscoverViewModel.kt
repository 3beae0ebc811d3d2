package app.discover.rows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.InvitePopupType
import app.auth2.LocationHolder
import app.auth2.UserPrefs
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.data.repository.UserRepository
import app.discover.DiscoverLoadState
import app.discover.ReferralAcceptanceState
import app.errors.DiscoverLoadError
import app.errors.DiscoverNetworkError
import app.evdebex.WidgetUpdater
import app.map.LatLngEventWrapper
import app.tracking.DiscoverImpression
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRowList
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the repository JobBucketView reads app settings from.
 * Loads the discover feed through [DiscoverRepository] and holds what the discover screen and its
 * rows read. The fragment observes the
 * LiveData fields below in this order: loading flag, error state, reload request, e-mail
 * verification result, feed-loaded flag, feed rows, single bucket page, wallet restriction
 * cleared and invite request.
 */
class DiscoverViewModel(
    val discoverRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val tracker: EventTrackingManager,
    val eventRepository: EventRepository,
    val locationHolder: LocationHolder,
    val widgetUpdater: WidgetUpdater,
) : ViewModel() {

    /** True while the feed loads. */
    val header: LiveData<Boolean?> = MutableLiveData()

    /** The load error to show, null when the feed loaded. */
    val items: LiveData<DiscoverLoadState?> = MutableLiveData()

    /** A reload of the whole feed is requested (e.g. after the location changed). */
    val loading: LiveData<Any?> = MutableLiveData()

    /** True once the user's e-mail address was verified. */
    val error: LiveData<Boolean?> = MutableLiveData()

    /** False once the feed loaded, so the location row is set up again and the error view hidden. */
    val empty: LiveData<Boolean?> = MutableLiveData()

    /** The rows of the feed, handed out once per load. */
    val banner: LiveData<LatLngEventWrapper<List<DiscoverRow>>> = MutableLiveData()

    /** A further page of one bucket. */
    val overlay: LiveData<DiscoverBucket?> = MutableLiveData()

    /** True when the wallet restriction message can be dismissed. */
    val close: LiveData<Boolean?> = MutableLiveData()

    /** True when the invite friends screen should open. */
    val notices: LiveData<Boolean?> = MutableLiveData()

    /** True once a referral round dialog was seen. */
    val referralRoundSeen = MutableLiveData<Boolean>()

    /** Hides the badge banner again; set by [scheduleHide]. */
    val hideBadgeBanner: LiveData<Boolean?> = MutableLiveData()

    /** The rows of the last successful load. */
    var rowList: DiscoverRowList? = null

    /** Impressions of bucket items seen since the last send. */
    val impressions = ArrayList<DiscoverImpression>()

    /** Time of the last successful load; 0 makes the next resume reload. */
    val timer = Timer()

    /** Whether the screen was opened from the widget; tagged on the next screen event only. */
    var sourceWidget = false
    var pendingFlag: Boolean
        get() = sourceWidget
        set(value) {
            sourceWidget = value
        }

    /** The search the user typed in the discover search bar. */
    val filters = Filters()

    class Filters {
        val state = State()
    }

    class State {
        /** Also shared as [searchPhrase], which the search list of the discover screen sends. */
        var searchText = ""
            set(value) {
                field = value
                searchPhrase = value
            }
    }

    companion object {
        /** The text last searched in the discover search bar; the search list asks for it. */
        @Volatile
        var searchPhrase = ""
    }

    /** Experiment flags sent along with the screen event. */
    val config = Config()

    private var loadJob: Job? = null

    /**
     * Called on every resume: loads the feed when the activity asks for a refresh, when nothing was
     * loaded yet or when the last load is older than the feed's cache time.
     */
    fun setFlag(needsRefresh: Boolean, listener: FavoritesForSaleListener?) {
        val stale = timer.lastUpdate == 0L ||
            System.currentTimeMillis() - timer.lastUpdate > TimeUnit.MINUTES.toMillis(10)
        if (needsRefresh || stale) {
            fetchDiscover(needsRefresh, listener)
        }
    }

    /**
     * Loads the feed; [refresh] bypasses the repository's cache. A load still running is
     * replaced.
     */
    fun fetchDiscover(refresh: Boolean, listener: FavoritesForSaleListener?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            (header as MutableLiveData).value = true
            val (rows, throwable) = discoverRepository.fetchDiscoverBuckets(refresh, listener, null)
            (header as MutableLiveData).value = false
            if (rows != null) {
                rowList = rows
                timer.lastUpdate = System.currentTimeMillis()
                (items as MutableLiveData).value = null
                (empty as MutableLiveData).value = false
                (banner as MutableLiveData).value = LatLngEventWrapper(ArrayList(rows.rows))
            } else {
                (items as MutableLiveData).value =
                    if (throwable is IOException) DiscoverNetworkError else DiscoverLoadError
            }
        }
    }

    /** Loads one more page of the bucket of [fillerType]; the page arrives through [overlay]. */
    fun fetchBucketPage(fillerType: String, page: Int, size: Int) {
        viewModelScope.launch {
            discoverRepository.fetchBucketPage(BucketFillerType(fillerType), SingleBucketPaging(page, size))
                .onSuccess { (overlay as MutableLiveData).value = it.bucket }
        }
    }

    /** The user's answer to the current referral invitation, null without a referral. */
    fun referralState(): ReferralAcceptanceState? =
        if (userRepository.user.mobileUserReferral == null) null else getReferralState()

    fun getReferralState(): ReferralAcceptanceState {
        val stored = UserPrefs.sharedPreferences().getString(referralKey(), null)
        return ReferralAcceptanceState.entries.firstOrNull { it.name == stored }
            ?: ReferralAcceptanceState.AWAITING_RESPONSE
    }

    /** Keeps the user's answer to the referral invitation on the device and stores it with the server. */
    fun setReferralState(state: ReferralAcceptanceState) {
        UserPrefs.sharedPreferences().edit().putString(referralKey(), state.name).apply()
        viewModelScope.launch { userRepository.updateReferralAcceptance(state.name) }
    }

    private fun referralKey() = "${UserPrefs.userId() ?: "null"}_userReferralState"

    /** A referral exists and the user has not declined it. */
    val isReferralFlowActive: Boolean
        get() = referralState().let { it != null && it != ReferralAcceptanceState.DECLINED }

    fun isAccepted(): Boolean = referralState() == ReferralAcceptanceState.ACCEPTED

    fun isSecondRound(): Boolean = userRepository.user.mobileUserReferral?.userReferralRound == 2

    fun isThirdRound(): Boolean = userRepository.user.mobileUserReferral?.userReferralRound == 3

    val isSecondRoundPending: Boolean
        get() = !isAccepted() && isSecondRound()

    val isThirdRoundPending: Boolean
        get() = !isAccepted() && isThirdRound()

    fun trackInvitePopup(popupType: InvitePopupType) {
        tracker.trackEvent(TrackingEvent.SCREEN_INVITE_POPUP, EventParam.TYPE, popupType.name)
    }

    /** Tells the screen the e-mail address is verified. */
    fun setEmailVerified() {
        (error as MutableLiveData).postValue(true)
    }

    /** Hides the badge banner after [delayMillis]. */
    fun scheduleHide(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            (hideBadgeBanner as MutableLiveData).value = true
        }
    }

    /** When the feed was last loaded. */
    class Timer {
        var lastUpdate = 0L
    }

    /** Experiment flags of the feed. */
    class Config {
        var dynamicItem = false
    }
}
