/*
 * Runs checkout inside a bottom-sheet dialog that is kept expanded and cannot be swiped away, with
 * Compose content made of a navigation graph of checkout pages and an optional payment options
 * sheet. onCreateDialog sets up the sheet when the dialog shows, and onCreateView inflates the
 * binding that holds the compose view. onViewCreated then copies the fragment arguments into the
 * activity-scoped PaymentViewModel, starts collectors for abort and order states, starts loading
 * and tracking, and sets the content. View-model flows reach renderContent through collectAsState,
 * and UI callbacks go back to the view model, launchGooglePay or onLinkClicked.
 */
package app.checkout.ui

import androidx.compose.ui.platform.ViewCompositionStrategy
import activity.CheckoutActivity
import activity.WalletState
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.OrderState
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import components.ProgressBackground
import databinding.FragmentViewPagerBinding
import dialogs.DialogListener
import dialogs.InfoDialogFragment
import dialogs.MessageBar
import app.payment.components.GooglePayConfigurationFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listener.CheckoutListener
import org.json.JSONObject
import sheet.PaymentOptionsSheet
import theme.BackgroundColor
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import viewmodel.PaymentAbortState
import checkout.PaymentViewModel
import app.di.ActivityNavigator.openWebView

class PaymentOptionsFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment(), CheckoutListener, DialogListener {
    /**
     * activityViewModels scopes this view model to the host activity, so values written here, such
     * as isDonation and the savedStateHandle entries, are shared with the activity and outlive
     * this fragment's view.
     */
    val viewModel: PaymentViewModel by activityViewModels()
    private val eventObserver = ItemDetailHandler(this, 0)
    private var binding: FragmentViewPagerBinding? = null
    /**
     * Stays null until renderContent first composes, and is reassigned on each recomposition. The
     * !! uses inside the NavHost depend on that assignment happening earlier in the same
     * composition.
     */
    var checkoutFlow: NavHostController? = null
    private var dialogFragment: InfoDialogFragment? = null
    var bottomSheetShown = false
    var resultListener: OrderActionCallback? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Does nothing unless the fragment is added, because requireActivity and requireView throw
     * otherwise. The bar's duration is changed only when autoHideDelay is non-null.
     */
    fun showMessage(message: Int, autoHideDelay: Int?) {
        if (this.isAdded) {
            val b = MessageBar(this.requireActivity())
            b.setMessage(message)
            b.setActionText(R.string.button_ok)
            b.isDismissible = true
            val view = this.requireView()
            b.setView(view)
            if (autoHideDelay != null) {
                b.setDuration(autoHideDelay)
            }
            b.show()
        }
    }

    /**
     * dismissAllowingStateLoss lets the info dialog close even after state has been saved, and the
     * back action is tracked either way.
     */
    override fun onBackClicked() {
        dialogFragment?.dismissAllowingStateLoss()
        viewModel.trackEvent(TrackingEvent.ACTION_APE_INTEREST, hashMapOf<TrackingParam, Any?>(TrackingParam.SELECTED to "Back_NoVoucher"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet view can only be found once the dialog is showing, so the
        // behavior is configured in the show listener. Until then bottomSheetBehavior stays null.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With hiding turned off, a downward swipe cannot dismiss the sheet. Leaving
                // checkout goes through the back callback instead.
                behavior.isHideable = false
                this.bottomSheetBehavior = behavior
                behavior.addBottomSheetCallback(SheetCallback(this, 0))
            }
        }
        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
        return dialog
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderContent() {
        checkoutFlow = rememberNavController()

        val isLoading by viewModel.isLoading.collectAsState()
        // Set to true by the CheckoutScreen callback. It goes back to false only after the hide
        // animation finishes, which removes the sheet from composition.
        var showPaymentOptions by remember { mutableStateOf(false) }
        val paymentMethods by viewModel.paymentMethods.collectAsState()

        if (isLoading) {
            ProgressBackground()
        }

        if (showPaymentOptions) {
            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // If the host activity is not a CheckoutActivity, a new flow holding WalletState(0, 0,
            // null) is used instead.
            val walletStateFlow = (requireActivity() as? CheckoutActivity)?.walletState
                ?: MutableStateFlow(WalletState(0, 0, null))
            val walletState by walletStateFlow.collectAsState()
            // The methods are split by provider. ADYEN_SAVED_PAYMENT entries go in the first list
            // and all others in the second, so [saved card, Google Pay] becomes [saved card] and
            // [Google Pay].
            PaymentOptionsSheet(
                sheetState,
                paymentMethods.filter { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT },
                paymentMethods.filter { it.providerType != ProviderType.ADYEN_SAVED_PAYMENT },
                { paymentMethod ->
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showPaymentOptions = false }
                    // The selection goes to the view model right away. It does not wait for the
                    // hide coroutine, whose completion only clears showPaymentOptions.
                    viewModel.selectPaymentMethod(paymentMethod)
                },
                {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showPaymentOptions = false }
                },
                walletState,
            )
            // This call runs once each time the sheet is shown, not on every recomposition.
            LaunchedEffect(Unit) {
                // Methods without a paymentType are dropped. The list is the one captured when the
                // effect starts, so changes made while the sheet stays open are not tracked again.
                val paymentTypes = paymentMethods.mapNotNull { it.paymentType?.name }
                viewModel.trackEvent(
                    TrackingEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
                    hashMapOf<TrackingParam, Any?>(
                        TrackingParam.PAYMENT_TYPES to paymentTypes,
                        TrackingParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue(),
                    ),
                )
            }
        }

        // The steps share a single controller through checkoutFlow, which is how they can navigate
        // to the "parcelAddress" route declared below.
        NavHost(
            navController = checkoutFlow!!,
            startDestination = "checkout_flow",
            modifier = Modifier.background(BackgroundColor, RectangleShape),
            route = "Parent",
        ) {
            checkoutPages(viewModel.isDonation) {
                DeliveryAddressStep(viewModel, checkoutFlow!!) {
                // CheckoutScreen's callbacks open the payment options sheet, pass tapped URLs to
                // onLinkClicked, and start the Google Pay check with the methods and price.
                CheckoutScreen(
                    paymentMethods,
                    viewModel::selectedPrice,
                    { showPaymentOptions = true },
                    { url -> onLinkClicked(url) },
                    { methods, priceSpecification -> launchGooglePay(methods, priceSpecification) },
                )
                }
            }
            composable("parcelAddress") { ParcelAddressStep(viewModel, checkoutFlow!!) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item is written only when the arguments carry one, so an earlier value in the shared
        // savedStateHandle is kept otherwise.
        BundleCompat.getParcelable(requireArguments(), "item", BasicItem::class.java)?.let { viewModel.savedStateHandle["item"] = it }
        // A missing "enter_from" argument gives null, which does not equal "donation", so
        // isDonation becomes false.
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"
        viewModel.savedStateHandle["enter_from"] = requireArguments().getString("enter_from")
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.errorEvent.observe(viewLifecycleOwner, eventObserver)
        // lifecycleScope follows the fragment lifecycle, not the view lifecycle, so these
        // collectors keep running until the fragment itself is destroyed.
        lifecycleScope.launch { viewModel.abortStates.collect(AbortStateCollector(this@PaymentOptionsFragment, 0)) }
        lifecycleScope.launch { viewModel.paymentMethodsStates.collect(AbortStateCollector(this@PaymentOptionsFragment, 1)) }
        lifecycleScope.launch {
            // ANY_PROVIDER ends checkout. DETAILS and FLAGGED_TRANSACTION show the same short
            // message, BANK_TRANSFER asks for confirmation, and NONE does nothing.
            viewModel.abortState.collect { abortState ->
                when (abortState) {
                    PaymentAbortState.ANY_PROVIDER -> {
                        this@PaymentOptionsFragment.showMessage(R.string.toast_no_google_play_services, Toast.LENGTH_LONG)
                        viewModel.reset()
                        requireActivity().finish()
                    }
                    PaymentAbortState.DETAILS -> this@PaymentOptionsFragment.showMessage(R.string.infobox_pay_short, Toast.LENGTH_LONG)
                    PaymentAbortState.FLAGGED_TRANSACTION -> this@PaymentOptionsFragment.showMessage(R.string.infobox_pay_short, Toast.LENGTH_LONG)
                    PaymentAbortState.NONE -> {}
                    PaymentAbortState.BANK_TRANSFER -> this@PaymentOptionsFragment.showMessage(R.string.bank_transfer_please_confirm, Toast.LENGTH_LONG)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.currentItemState.collect { currentItemState ->
                when (currentItemState?.state?.state) {
                    OrderState.UNVERIFIED, OrderState.DRAFT, OrderState.FLAGGED -> {
                        this@PaymentOptionsFragment.showMessage(R.string.unverified_purchase, Toast.LENGTH_LONG)
                        viewModel.reset()
                        requireActivity().finish()
                    }
                    OrderState.EXPIRED, OrderState.CANCELED, OrderState.SOLD, OrderState.VOID, null -> {}
                }
            }
        }

        viewModel.loadPaymentMethods()
        viewModel.loadPaymentDetails()

        // Donation checkouts load donation options in place of the metadata refresh.
        if (!viewModel.isDonation) {
            viewModel.refreshMetadata()
        } else {
            viewModel.loadDonationOptions()
        }

        if (viewModel.getItem()?.itemType == ItemType.MANUFACTURER) {
            val information = viewModel.getItem()?.information
            if (information != null) {
                viewModel.loadManufacturerAddresses(information.itemId)
            } else {
                // postValue hands the error to errorEvent, which the observer registered above
                // receives.
                viewModel.errorEvent.postValue(Exception("item null"))
            }
        }

        // The binding is set in onCreateView, which runs before this, so it is non-null here.
        val compose = binding!!.compose
        // This ties the composition to the view tree's lifecycle, so it is disposed together with
        // the fragment view rather than on detach.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            renderContent()
        }

        // The flags are checked in this order: should_cancel, then no_provider_installed, then
        // user_aborted, and only the first true one acts. Each branch shows its message and then
        // resets and finishes after 500 ms or 100 ms. activity?.finish does nothing if the
        // fragment has detached by then.
        if (requireArguments().getBoolean("should_cancel", false)) {
            val showMessage = requireArguments().getBoolean("show_dialog", false)
            Handler(Looper.getMainLooper()).postDelayed({
                // In the cancel path, show_dialog decides only whether the message appears. Reset
                // and finish happen either way.
                if (showMessage) {
                    this.showMessage(R.string.payment_cancelled, Toast.LENGTH_SHORT)
                }
                viewModel.reset()
                activity?.finish()
            }, 500)
        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                this.showMessage(R.string.toast_no_google_play_services, Toast.LENGTH_LONG)
                viewModel.reset()
                activity?.finish()
            }, 100)
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                this.showMessage(R.string.checkout_abort, Toast.LENGTH_LONG)
                viewModel.reset()
                activity?.finish()
            }, 500)
        }
        val metadata = hashMapOf<TrackingParam, Any?>(
            TrackingParam.IS_DONATION to (viewModel.savedStateHandle.get<String>("enter_from") == "donation"),
            TrackingParam.SOURCE to (viewModel.savedStateHandle.get<String>("fillerType") ?: ""),
            TrackingParam.ITEM_ID to viewModel.getItem()?.information?.itemId,
            TrackingParam.STORE_ID to viewModel.getItem()?.store?.storeId,
            TrackingParam.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue()
        )
        // Extra metrics apply only to SeltaRiaItem. Distance is multiplied by 1000, so 1.25 gives
        // 1250. Times are divided by 60000 and truncated by toInt, so 150000 gives 2.
        val metadataSeltaRia: Map<TrackingParam, Any?> = if (viewModel.getItem() is SeltaRiaItem) {
            hashMapOf(
                TrackingParam.USER_MEAL_DISTANCE_METERS to viewModel.getItem()?.distance?.times(1_000)?.toInt(),
                TrackingParam.MINUTES_LEFT_TO_COLLECT to viewModel.getItem()?.timeLeftToCollect?.div(60_000)?.toInt(),
                TrackingParam.MINUTES_TO_COLLECT_WHEN_LISTED to viewModel.getItem()?.timeToCollect?.div(60_000)?.toInt(),
                TrackingParam.PICKUP_WINDOW_START_SECOND to viewModel.getItem()?.pickupInterval?.pickupWindowStartSecond,
            )
        } else
            emptyMap()
        // With map plus, right-hand keys would win on a clash, but the two key sets here do not
        // overlap.
        viewModel.trackEvent(TrackingEvent.CORE_PURCHASE_STARTED, metadata + metadataSeltaRia)
        viewModel.trackEvent(TrackingEvent.BRAZE_CORE_PURCHASE_STARTED, hashMapOf<TrackingParam, Any?>(TrackingParam.STORE_NAME to (viewModel.getItem()?.store?.storeNameAndBranch ?: "")))
        viewModel.analytics.track(TrackingEvent.DEBUG_MPO_ENABLED)
    }

    /**
     * The URL is compared with each settings URL in turn, and the first match wins, so if
     * manufacturerTermsUrl equals privacyUrl the privacy branch opens. A URL that matches none is
     * ignored.
     */
    private fun onLinkClicked(url: String) {
        when (url) {
            viewModel.settingsRepository.getAppSettings().privacyUrl -> openWebView(this.requireActivity(), "privacy", url, R.string.adyen_pp)
            viewModel.getTermsAndConditionsUrl() -> openWebView(this.requireActivity(), "termsAndConditions", url, R.string.tc_adyen)
            viewModel.settingsRepository.getAppSettings().manufacturerTermsUrl -> openWebView(this.requireActivity(), "privacy", url, R.string.tc_adyen, true)
        }
    }

    // Falls back to the regular payment options when Google Pay can't be offered.
    private fun launchGooglePay(paymentMethods: List<PaymentMethods>, priceSpecification: PriceSpecification?) {
        // Only a Google Pay method from the ADYEN_PAYMENT_METHOD provider qualifies. Its
        // adyenPayload JSON is parsed into an Adyen PaymentMethod.
        val googlePayPayment = paymentMethods.firstOrNull { it.paymentType == PaymentType.GOOGLEPAY && it.providerType == ProviderType.ADYEN_PAYMENT_METHOD }
        val googlePayAdyenPm = googlePayPayment?.let { PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!)) }
        // Build.VERSION_CODES.LOLLIPOP_MR1 is API level 22, so this branch needs API level 23 or
        // newer.
        if (googlePayAdyenPm != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val amount = Amount()
            amount.currency = priceSpecification?.total?.currency
            // The value is in minor units, so 4.99 EUR becomes 499. A missing total gives 0, and
            // with no currency or a zero value the branch shows a generic error toast.
            amount.value = priceSpecification?.total?.minorUnits ?: 0L
            if (!amount.currency.isNullOrEmpty() && amount.value != 0L) {
                val googlePayConfiguration =
                    GooglePayConfigurationFactory(requireActivity(), googlePayAdyenPm, null, null)
                        .create(amount, true)
                // The availability result arrives later in a callback, and it is passed to the
                // view model along with the chosen method and the full list.
                GooglePayComponent.PROVIDER.isAvailable(
                    requireActivity().application, googlePayAdyenPm, googlePayConfiguration
                ) { isAvailable, _ ->
                    viewModel.updatePaymentMethods(isAvailable, googlePayPayment, paymentMethods)
                }
            } else {
                Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Without a qualifying method, or on an older OS, the view model is told that Google
            // Pay is unavailable and gets no method.
            viewModel.updatePaymentMethods(false, null, paymentMethods)
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /** [owner]'s Google Pay launch, as the price-loading coroutines call it. */
        @JvmStatic
        fun launchGooglePay(owner: PaymentOptionsFragment, paymentMethods: List<PaymentMethods>, priceSpecification: PriceSpecification?) =
            owner.launchGooglePay(paymentMethods, priceSpecification)
    }
}
