package app.flashsale.item

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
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
}
