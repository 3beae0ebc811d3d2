package app.flashsale.item

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flashsale.CustomProperties
import app.tracking.EventParam
import app.tracking.TrackingEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.itemview.BaseItemViewModel
import app.tracking.EventTrackingManager
import app.util.ImpressionHelper
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * State of the flash sale item screen: the item (loaded by [ItemLoadJob] from the item id the
 * screen was opened with), the loading flag and whether the payment sheet should open.
 */
class SeltaRiaItemViewModel(
    savedStateHandle: SavedStateHandle,
    val discoverRepository: DiscoverRepository,
    eventTrackingManager: EventTrackingManager,
    eventRepository: EventRepository,
    impressionHelper: ImpressionHelper,
) : BaseItemViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    /** Whether payments open in the payment sheet (enabled) or the legacy checkout. */
    class PaymentSheetFlag(val isEnabled: Boolean)

    val paymentSheetFlag = PaymentSheetFlag(true)

    /** The flash sale item, null until loaded. */
    val item = mutableStateOf<SeltaRiaItem?>(null)

    val isLoading = mutableStateOf(false)

    /** True when the payment sheet should be opened once the item is shown. */
    val shouldShowSheet = mutableStateOf(false)

    /** True when the item could not be loaded. */
    val loadFailed = mutableStateOf(false)

    /** The payment session the screen was reopened with, if any. */
    fun sessionId(): String? = savedStateHandle.get<String>("sessionId")

    /** Whether payments open in the payment sheet, as the detail page asks it. */
    class PaymentSheetToggle(private val enabled: Boolean) {
        fun isEnabled() = enabled
    }

    val paymentSheetToggle get() = PaymentSheetToggle(paymentSheetFlag.isEnabled)

    /** Where the screen was opened from. */
    val enterFrom: String? @JvmName("enterFrom") get() = getEnterFrom()

    /** Whether the item is one of the user's favourites. */
    val stockState = MutableStateFlow(false)

    /** Adds the item to the favourites or takes it off, at once on screen and then at the server. */
    fun toggleSwipe(item: SeltaRiaItem) {
        val favorite = !stockState.value
        stockState.value = favorite
        viewModelScope.launch { discoverRepository.setFavoriteState(item.information.itemId, favorite) }
    }

    /** Tracks an added favourite ([favorite] is the new state); a removal is not tracked. */
    fun trackSwipe(favorite: Boolean, item: SeltaRiaItem) {
        if (favorite) {
            eventTrackingManager.track(
                TrackingEvent.ACTION_ADD_TO_FAVORITES,
                mapOf(EventParam.SOURCE to "Item", EventParam.ITEM_TYPE to item.itemTypeForTrackingValue()),
            )
        }
    }

    /** A click event of the detail page with its properties (the analytics SDK is not rebuilt; it is logged). */
    fun trackEvent(event: String, properties: CustomProperties) {
        Timber.d("%s %s", event, properties.properties)
    }

    /** The tooltip's button was clicked (logged, as [trackEvent]). */
    fun trackOnBannerClicked(event: String, properties: CustomProperties) = trackEvent(event, properties)
}
