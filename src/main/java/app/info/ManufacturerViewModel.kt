package app.info

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.data.repository.EventRepository
import app.data.repository.ItemRepository
import app.data.repository.UserRepository
import app.itemview.BaseItemViewModel
import app.remote.api.ApiService
import app.tracking.EventTrackingManager
import app.ui2.PaymentSheetFactory
import app.util.FeatureExperimentChecker
import app.util.ImpressionHelper
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * View model of a manufacturer (parcel) item's details screen: loads the item given by the screen's
 * item_id extra, exposes its FAQ, and opens the checkout when the user buys the item.
 */
class ManufacturerViewModel(
    private val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    eventTrackingManager: EventTrackingManager,
    eventRepository: EventRepository,
    val apiService: ApiService,
    val experimentManager: FeatureExperimentChecker,
    savedStateHandle: SavedStateHandle,
    impressionHelper: ImpressionHelper,
) : BaseItemViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {

    /** A step the screen carries out, such as closing itself. */
    fun interface Navigation {
        fun navigate(activity: ManufacturerItemDetailsActivity)
    }

    /** A dialog or sheet the screen shows. */
    fun interface DialogEvent {
        fun showIn(fragmentManager: FragmentManager)
    }

    /** Which checkout the screen uses: the payment sheet (new) or the legacy checkout sheet. */
    class FlowType(val isNewFlow: Boolean)

    /** Whether a checkout feature is switched on. */
    class CheckoutFeature(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    private val _item = MutableLiveData<BasicItem?>()
    val item: LiveData<BasicItem?> = _item
    val itemLiveData: LiveData<BasicItem?> get() = item

    val isLoaderVisible = MutableLiveData(false)

    /** Whether the details are shown; cleared as the screen is closed. */
    val showDetails = MutableLiveData(true)

    /** Set to false when the item can't be loaded: the screen says so and closes. */
    val actionFinished = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData(false)

    private val _faqItems = MutableStateFlow<List<ItemDetailsFaqItem>?>(null)

    /** The FAQ of the loaded item; null until the item is loaded. */
    val faqItems: StateFlow<List<ItemDetailsFaqItem>?> = _faqItems

    val navigation = MutableLiveData<Navigation>()
    val dialogEvent = MutableLiveData<DialogEvent>()

    val flowType = FlowType(isNewFlow = true)
    val checkoutFeature = CheckoutFeature(flowType.isNewFlow)

    /** Set once the item was shown, so the screen tracks it again when it comes back. */
    var shouldRefresh = false

    /** Set once the bottom bar is shown, so the content keeps room for it. */
    var hasBottomOffset = false

    /** Cleared while a checkout is open, so the buy button cannot open a second one. */
    var reserveEnabled = true

    fun itemId(): String? = getItemId()

    /** Where the screen was opened from, for tracking and the checkout. */
    fun sourceScreen(): String? = getOpenedFrom() ?: getEnterFrom()

    fun getCheckoutSource(): String? = sourceScreen()

    /** The filler type the checkout receives with the item. */
    fun getPaymentOptions(): String? = getFillerType()

    /**
     * Loads the item, publishes it and its FAQ, and clears the loader and refresh indicators. A
     * failed load leaves the previous item in place.
     */
    suspend fun refreshViewModelState() {
        val id = itemId()
        if (id != null) {
            itemRepository.getItem(id).onSuccess { loaded ->
                _item.value = loaded
                _faqItems.value = loaded.information.manufacturerInformation?.faqList.orEmpty()
                emitTrackItem(loaded, sourceScreen())
            }.onFailure { actionFinished.value = false }
        }
        isLoaderVisible.value = false
        isRefreshing.value = false
    }

    /** Tracks the item screen once per showing; later calls track it again only after a refresh. */
    fun emitTrackItem(item: BasicItem?, openedFrom: String?) {
        if (item == null) return
        if (!hasItemTracked || shouldRefresh) {
            trackScreenItem(item, openedFrom)
            hasItemTracked = true
        }
        shouldRefresh = true
    }

    /** Opens the payment sheet for the item. */
    fun buyNewItem() {
        openCheckout("PaymentFragment")
    }

    /** Opens the legacy checkout sheet for the item. */
    fun buyItem() {
        openCheckout("LegacyPaymentFragment")
    }

    private fun openCheckout(tag: String) {
        val current = _item.value ?: return
        reserveEnabled = false
        dialogEvent.value = DialogEvent { fragmentManager ->
            PaymentSheetFactory.newReturnDialog(current, getCheckoutSource(), RETURN_URL, getFillerType())
                .show(fragmentManager, tag)
        }
    }

    companion object {
        const val RETURN_URL = "adyencheckout://com.app.tgtg.manufacture"
    }
}
