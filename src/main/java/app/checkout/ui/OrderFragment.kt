package app.checkout.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout2.CheckoutViewModel
import payment.PaymentHandler
import app.checkout2.authorizePaymentCoroutine
import app.checkout2.paymentPayload
import app.checkout2.loadPaymentMethods
import app.checkout2.loadVoucherPrices
import app.checkout2.payWithVoucher
import app.checkout2.setIsVoucherChecked
import app.checkout2.setPricedCount
import app.checkout2.voucherMethod
import app.util.formatPrice
import app.checkout2.AuthorizePaymentContinuation
import app.checkout2.bcmcPayCoroutine
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.order.response.ProviderType
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.Threeds2Action
import app.auth2.UserPrefs
import app.di.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.donations.DonationActivity
import app.ui.wrapper.ViewCallbackWrapper
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The checkout sheet of an item (routes "checkout", "allergens" and "errorView"): the user picks
 * a quantity, priced by the backend's price specifications, reads the allergens page, picks one of
 * the payment methods offered for the item and confirms. The order is then created (reserving the
 * stock), paid through the payment SDK and polled until it is completed, which opens the
 * post-purchase screen; a refused or cancelled payment aborts the order, which frees the stock.
 * A donation (enter_from "donation") starts at the route "donation", where the user picks the
 * amount to give (one per quantity the price specifications offer) before the checkout page.
 * When the user has a voucher for the item (a voucher payment method), the page offers to use it:
 * the total is then the price with the voucher, the voucher pays its share of the order first and
 * the chosen method pays what is left, if anything.
 * Arguments: "item", "enter_from", "return_url", "fillerType".
 */
class OrderFragment : BottomSheetDialogFragment() {

    val viewModel: CheckoutViewModel by activityViewModels()

    /** The payment step of the order (authorise, wait for the payment to settle). */
    private val payment: checkout.PaymentViewModel by activityViewModels()

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
        private set

    private var navController: NavHostController? = null

    private var quantity by mutableIntStateOf(1)
    private var maxQuantity by mutableIntStateOf(0)
    private var priceText by mutableStateOf("")
    private var methods by mutableStateOf<List<PaymentMethods>>(emptyList())
    private var selected by mutableStateOf<PaymentMethods?>(null)
    private var paying by mutableStateOf(false)
    private var errorMessage by mutableIntStateOf(R.string.generic_error)
    private var amounts by mutableStateOf<List<String>>(emptyList())
    private var voucher by mutableStateOf<PaymentMethods?>(null)
    private var useVoucher by mutableStateOf(false)
    private var voucherLeft by mutableStateOf("")
    private var voucherCoversTotal by mutableStateOf(false)

    private val isDonation: Boolean get() = arguments?.getString("enter_from") == "donation"

    /** The order being paid; the authorise step runs once per order. */
    private var authorisedOrder: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior = behavior
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { CheckoutSheet() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val item = BundleCompat.getParcelable(args, "item", BasicItem::class.java)
        viewModel.state["item"] = item
        viewModel.state["returnUrl"] = args.getString("return_url")
        viewModel.state["enter_from"] = args.getString("enter_from")
        viewModel.state.remove<PriceSpecifications>("priceCalculations")
        viewModel.priceCalculationsLoaded = false

        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(R.string.generic_error) }
        viewModel.pollingEvent.observe(viewLifecycleOwner) { state ->
            showError(if (state == CreateOrderResponse.CreateOrderState.STORE_OUT_OF_STOCK) R.string.checkout_out_of_stock else R.string.generic_error)
        }
        viewModel.timeoutEvent.observe(viewLifecycleOwner) { showError(R.string.checkout_reservation_expired) }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { abortState ->
            // The aborted order gave its stock back; the message says why it was aborted.
            if (abortState is AbortState) {
                showError(errorMessage)
                // A donation's Donate button, turned off while its sheet is open, can be used again.
                (activity as? DonationActivity)?.let { ViewCallbackWrapper(it, 0).onResult() }
            }
        }
        viewModel.paymentSavedEvent.observe(viewLifecycleOwner) { onOrderCompleted() }
        payment.outcomes().observe(viewLifecycleOwner) { onPaymentOutcome(it) }
        // Failed requests of the parcel-step coroutines (the view model's timer model).
        lifecycleScope.launch { viewModel.getTimerModel().errors.collect { showError(R.string.generic_error) } }
        lifecycleScope.launch {
            viewModel.state.getStateFlow<String?>("orderId", null).collect { orderId ->
                if (orderId != null && paying && authorisedOrder != orderId) authorise(orderId)
            }
        }

        lifecycleScope.launch {
            viewModel.loadPaymentMethods().onSuccess {
                // Voucher methods are offered as the voucher choice, not as a method of their own.
                methods = viewModel.paymentMethods.orEmpty().filter { it.paymentProvider != PaymentProvider.VOUCHER }
                selected = viewModel.selectedPaymentOption
                voucher = viewModel.voucherMethod
                if (voucher != null) {
                    viewModel.setPricedCount(quantity)
                    viewModel.loadVoucherPrices()
                    voucherLeft = viewModel.errorState.value?.let { formatPrice(it, 1) }.orEmpty()
                }
            }.onFailure { showError(R.string.generic_error) }
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.findPriceSpecification(1) }
            maxQuantity = viewModel.state.get<PriceSpecifications>("priceCalculations")?.priceSpecifications?.size ?: 0
            if (maxQuantity == 0) quantity = 0
            updatePrice()
            if (isDonation) amounts = withContext(Dispatchers.IO) { (1..maxQuantity).map { viewModel.getPriceText(it) } }
        }
    }

    private suspend fun updatePrice() {
        val q = quantity
        if (voucher != null) viewModel.setPricedCount(q)
        priceText = when {
            q == 0 -> ""
            useVoucher -> formatPrice(viewModel.messageState.value?.total, 1)
            else -> withContext(Dispatchers.IO) { viewModel.getPriceText(q) }
        }
        voucherCoversTotal = viewModel.satispayState.value
    }

    private fun toggleVoucher() {
        if (paying) return
        useVoucher = !useVoucher
        lifecycleScope.launch {
            viewModel.setIsVoucherChecked(useVoucher)
            updatePrice()
        }
    }

    /** Nothing is left to pay once the chosen voucher covers the total. */
    private val voucherPaysAll: Boolean get() = useVoucher && voucherCoversTotal

    private fun changeQuantity(by: Int) {
        val next = quantity + by
        // The price specifications list every quantity the user may buy, so their count is the limit.
        if (next < 1 || next > maxQuantity) return
        quantity = next
        viewModel.selectedQuantity = next
        lifecycleScope.launch { updatePrice() }
    }

    private fun confirm() {
        if (paying || quantity == 0 || (selected == null && !voucherPaysAll)) return
        paying = true
        viewModel.selectedQuantity = quantity
        viewModel.trackCheckoutReserve()
        // Creates the order and polls its status until it settles (CreateOrderCoroutine).
        viewModel.refreshPaymentMethods(false)
    }

    private fun authorise(orderId: String) {
        authorisedOrder = orderId
        if (!useVoucher) return authoriseMethod(orderId)
        // The voucher pays its share first; the chosen method pays the rest, if any is left.
        lifecycleScope.launch {
            viewModel.payWithVoucher(orderId).onSuccess { response ->
                when {
                    response.state != PaymentStatus.AUTHORIZED -> {
                        errorMessage = R.string.checkout_payment_refused
                        viewModel.loadOrder()
                    }
                    viewModel.satispayState.value -> Unit // the status poll completes it
                    else -> authoriseMethod(orderId)
                }
            }.onFailure {
                errorMessage = R.string.generic_error
                viewModel.loadOrder()
            }
        }
    }

    /** The payment runs through the authorise step; [onPaymentOutcome] takes how it ends. */
    private fun authoriseMethod(orderId: String) {
        val method = viewModel.selectedPaymentOption ?: return
        payment.savedStateHandle["returnUrl"] = viewModel.state.get<String>("returnUrl").orEmpty()
        // The payment's session is the item: a payment resumed after a redirect reopens it.
        payment.savedStateHandle["itemId"] = viewModel.item?.information?.itemId?.value
        val returnUrl = viewModel.state.get<String>("returnUrl").orEmpty()
        val startTime = System.currentTimeMillis()
        lifecycleScope.launch {
            val card = method.cardIdentifier?.takeIf { method.providerType == ProviderType.ADYEN_SAVED_PAYMENT }
            when {
                // A saved Bancontact card pays by its reference.
                card != null && method.paymentType == PaymentType.BCMCCARD ->
                    bcmcPayCoroutine(method, payment, orderId, returnUrl, startTime, returnUrl)
                // A saved card confirmed with biometrics is paid on the payment sheet, which runs the
                // biometric prompt and, if it fails, asks what next (PaymentEventObserver).
                card != null && method.paymentType != null && payment.paymentRepository.getSecret(card) != null -> {
                    payment.sendEvent(app.payment2.StartPaymentEvent(method))
                    CheckoutFragment.forPayment(method).show(parentFragmentManager, "LegacyPaymentFragment")
                }
                else -> authorizePaymentCoroutine(payment, orderId, viewModel.paymentPayload(), method)
            }
        }
    }

    /**
     * A paid order is completed by the order's status poll; a refused, cancelled, timed-out or
     * failed payment aborts the order (AbortOrderCoroutine), which releases its stock.
     */
    private fun onPaymentOutcome(outcome: app.payment2.Outcome) {
        if (!paying || outcome is app.payment2.OrderCompleted) return
        when (outcome) {
            is app.payment2.ShowRedirect -> return redirect(outcome.action)
            is app.payment2.Show3dsChallenge -> return challenge(outcome.action)
            is app.payment2.ShowQrCode -> return
            else -> Unit
        }
        // The pending payment kept for a resume is over.
        UserPrefs.setPaymentRequest(null)
        errorMessage = unpaidMessage(outcome)
        viewModel.loadOrder()
    }

    /**
     * The payment goes on at the provider's page: the status poll kept what the app needs to resume
     * it on return (within 12 minutes, see SplashStartHandler), and the page is opened.
     */
    private fun redirect(action: Action) {
        PaymentHandler.openBankPage(requireActivity(), action)
        // The payment is resumed from the app's start on return (PaymentFragment), not by this sheet.
        paying = false
        dismissAllowingStateLoss()
    }

    /**
     * The provider asks for a 3D Secure 2 step: the payment SDK's 3DS2 component runs it, and its
     * result is submitted as the payment's additional authorisation (AuthorizePaymentContinuation),
     * which polls the payment again until it settles.
     */
    private fun challenge(action: Threeds2Action) {
        val paymentId = payment.savedStateHandle.get<String>("paymentId") ?: return
        val method = viewModel.selectedPaymentOption
        PaymentHandler.challenge(requireActivity(), action, method?.paymentType?.name) { payload ->
            lifecycleScope.launch { AuthorizePaymentContinuation(payment, paymentId, method?.paymentProvider ?: PaymentProvider.ADYEN, payload).run() }
        }
    }

    private fun onOrderCompleted() {
        val orderId = authorisedOrder ?: return
        val item = viewModel.item
        paying = false
        UserPrefs.setPaymentRequest(null)
        ActivityNavigator.openPostPurchase(
            requireActivity(),
            orderId,
            item?.let { "https://share.shop.example/item/" + it.information.itemId.value + "/" }.orEmpty(),
            isDonation,
            false,
            false,
            false,
            item?.store?.storeNameAndBranch,
            quantity,
        )
        dismissAllowingStateLoss()
    }

    private fun showError(message: Int) {
        paying = false
        errorMessage = message
        navController?.navigate("errorView")
    }

    fun onBackClicked() {
        dismissAllowingStateLoss()
    }

    @Composable
    private fun CheckoutSheet() {
        val controller = rememberNavController()
        navController = controller
        NavHost(navController = controller, startDestination = if (isDonation) "donation" else "checkout") {
            composable("donation") { DonationPage() }
            composable("checkout") { CheckoutPage() }
            composable("allergens") { AllergensPage() }
            composable("errorView") { ErrorPage() }
        }
    }

    @Composable
    private fun CheckoutPage() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = stringResource(R.string.checkout_title))
            viewModel.item?.information?.name?.let { Text(text = it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { changeQuantity(-1) }, enabled = quantity > 1) { Text(stringResource(R.string.checkout_quantity_decrease)) }
                Text(text = stringResource(R.string.checkout_quantity, quantity))
                TextButton(onClick = { changeQuantity(1) }, enabled = quantity < maxQuantity) { Text(stringResource(R.string.checkout_quantity_increase)) }
            }
            voucher?.let { method ->
                Row(modifier = Modifier.fillMaxWidth().clickable { toggleVoucher() }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = useVoucher, onCheckedChange = null)
                    Text(text = stringResource(R.string.checkout_use_voucher, method.displayValue.orEmpty()))
                }
                if (voucherLeft.isNotEmpty()) Text(text = stringResource(R.string.checkout_voucher_left, voucherLeft))
            }
            if (priceText.isNotEmpty()) Text(text = stringResource(R.string.checkout_total, priceText))
            TextButton(onClick = { navController?.navigate("allergens") }) { Text(stringResource(R.string.checkout_allergens_link)) }
            Text(text = stringResource(R.string.checkout_payment_options_title))
            methods.forEach { method ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        viewModel.selectPaymentMethod(method)
                        selected = method
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = method == selected, onClick = null)
                    Text(text = method.displayValue ?: method.paymentType?.name.orEmpty())
                }
            }
            if (paying) {
                Text(text = stringResource(R.string.payment_in_progress))
            } else {
                Button(onClick = { confirm() }, enabled = quantity > 0 && (selected != null || voucherPaysAll), modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.checkout_reserve_and_pay))
                }
            }
        }
    }

    /** The amounts a donation may be: picking one sets its quantity and goes on to the checkout page. */
    @Composable
    private fun DonationPage() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = stringResource(R.string.donation_amount_title))
            viewModel.item?.information?.name?.let { Text(text = it) }
            amounts.forEachIndexed { index, amount ->
                OutlinedButton(onClick = {
                    quantity = index + 1
                    viewModel.selectedQuantity = quantity
                    lifecycleScope.launch { updatePrice() }
                    navController?.navigate("checkout")
                }, modifier = Modifier.fillMaxWidth()) { Text(amount) }
            }
        }
    }

    @Composable
    private fun AllergensPage() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = stringResource(R.string.checkout_allergens_title))
            Text(text = stringResource(R.string.allergens_info))
            OutlinedButton(onClick = { navController?.popBackStack() }) { Text(stringResource(R.string.checkout_allergens_back)) }
        }
    }

    @Composable
    private fun ErrorPage() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = stringResource(errorMessage))
            Button(onClick = { onBackClicked() }) { Text(stringResource(R.string.checkout_close)) }
        }
    }
}

/** Why a payment that ended unpaid ([outcome]) did: the message the checkout shows. */
fun unpaidMessage(outcome: app.payment2.Outcome): Int = when {
    outcome is app.payment2.MessageOutcome && outcome.message?.startsWith("ORDER_") == true -> R.string.checkout_reservation_expired
    outcome is app.payment2.MessageOutcome -> R.string.checkout_payment_refused
    outcome is app.payment2.UserAbort -> R.string.payment_cancelled
    outcome is app.payment2.PaymentTimeout -> R.string.checkout_reservation_expired
    else -> R.string.generic_error
}
