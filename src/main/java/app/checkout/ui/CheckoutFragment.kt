package app.checkout.ui

import android.app.Dialog
import checkout.PaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import app.address.AlertDialogBuilder
import app.checkout2.CheckoutViewModel
import app.di.ActivityNavigator
import app.payment.components.CardComponentFactory
import app.payment2.Outcome
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.ui.core.AdyenComponentView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecifications
import androidx.lifecycle.lifecycleScope
import app.checkout2.AuthorizePaymentContinuation
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.launch
import payment.PaymentHandler
import app.model.id.ItemId
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * The payment sheet of the older checkout, shown under the tag "LegacyPaymentFragment". It runs
 * the payment like [PaymentFragment], and also the steps the payment provider asks of the shopper
 * (waiting for a payment app, a QR code, the bank's page, a 3DS2 challenge) through
 * [CheckoutActionDispatcher] and its [PaymentHandler].
 */
class CheckoutFragment : PaymentFragment() {

    /** The provider's step under way: "Await", "QRcode", "Redirect" or "3DS2". */
    var status: String? = null

    /** The provider's action the step runs. */
    var paymentPayload: Action? = null

    /** The provider of the payment whose step runs. */
    private var paymentProvider: PaymentProvider = PaymentProvider.ADYEN

    /** Runs the provider's steps on this sheet (built by [CheckoutActionDispatcher] 0). */
    val paymentHandler: PaymentHandler by lazy { CheckoutActionDispatcher(this, 0).invoke() as PaymentHandler }

    fun startLegacyPayment(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        handlePaymentAction(paymentProvider, action, payload)
    }

    /**
     * Runs the step [action] of the provider by its kind; a step no component here runs (Satispay's
     * payload, an unknown kind) ends the payment as cancelled.
     */
    override fun handlePaymentAction(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        val selector = when {
            action is QrCodeAction -> 3
            action is RedirectAction -> 4
            action is Threeds2Action -> 5
            action?.type == "await" -> 1
            else -> return onCancelled()
        }
        this.paymentProvider = paymentProvider
        paymentPayload = action
        CheckoutActionDispatcher(this, selector).invoke()
    }

    /**
     * The result of the shopper's step ([AuthorizationPayloadConsumer]) is submitted as the
     * payment's additional authorisation, which polls the payment again until it settles.
     */
    fun submitAuthorization(authorizationPayload: AuthorizationPayload) {
        val paymentId = viewModel.savedStateHandle.get<String>("paymentId") ?: return onCancelled()
        lifecycleScope.launch {
            AuthorizePaymentContinuation(viewModel, paymentId, paymentProvider, authorizationPayload).run()
        }
    }

    /** Closing the sheet (false) ends its payment as cancelled. */
    fun updateSheet(open: Boolean) {
        if (!open) onCancelled()
    }

    /** Leaving the checkout closes the sheet. */
    fun finishCheckout() = updateSheet(false)

    // ---- pay7: what PaymentEventObserver runs on this sheet (the payment view model's events)

    /** The sheet's views: its Compose content and the payment SDK's component view under it. */
    class Binding(val root: LinearLayout, val adyenComponentView: View)

    var binding: Binding? = null
        private set

    /** When this sheet started, kept with the payments it starts. */
    val startTime: Long = System.currentTimeMillis()

    /** A dialog shown while the sheet waits, dismissed before a prompt or an error; none by default. */
    var loadingDialog: Dialog? = null

    /** True while the sheet waits for the result of a step the provider asked of the shopper. */
    var isAwaitingResult = false

    /** The payment's status on the sheet, once a provider's step runs. */
    var paymentStatusView: PaymentStatusView? = null
        private set

    /** The methods the sheet pays with (the selected one, with its provider payload). */
    val paymentMethods: PaymentMethods?
        get() = orderViewModel().selectedPaymentOption ?: viewModel.selectedPaymentMethod.value

    val threeDs2Component: Lazy<Any> = lazy {
        Adyen3DS2Component { details ->
            AuthorizationPayloadConsumer(this, 0).onAuthorized(AuthorizationPayload(paymentData = details, paymentType = paymentMethods?.paymentType?.name))
        }
    }
    val qrCodeComponent: Lazy<Any> = lazy { QRCodeComponent() }
    val redirectComponent: Lazy<Any> = lazy { RedirectComponent() }
    val awaitComponent: Lazy<Any> = lazy { AwaitComponent() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = super.onCreateView(inflater, container, savedInstanceState)
        val component = AdyenComponentView(inflater.context).apply { visibility = View.GONE }
        val root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(content)
            addView(component)
        }
        binding = Binding(root, component)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.paymentEvents.observe(viewLifecycleOwner, PaymentEventObserver(this, 0))
        viewModel.biometricsFailed.observe(viewLifecycleOwner, PaymentEventObserver(this, 1))
        if (arguments?.getBoolean("payOrder") == true) {
            // The checkout's own sheet shows the payment under way; this one waits without its indicator.
            hideLoading()
            // The checkout's order is paid on this sheet: the checkout takes how it ends, and the sheet closes.
            viewModel.outcomes().observe(viewLifecycleOwner) { outcome ->
                if (outcome !is app.payment2.ShowRedirect && outcome !is app.payment2.Show3dsChallenge &&
                    outcome !is app.payment2.ShowQrCode && isAdded) dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun paymentViewModel(): PaymentViewModel = viewModel

    /** The payment view model under the name the biometrics dialog's actions use. */
    fun getOrderViewModel(): PaymentViewModel = viewModel

    /** The checkout's order, item and selected method. */
    fun orderViewModel(): CheckoutViewModel = checkoutViewModel

    fun currentItem(): BasicItem? = checkoutViewModel.item ?: viewModel.getItem()

    fun currentOrderId(): String? = checkoutViewModel.orderId() ?: viewModel.currentOrderId()

    /** The total of the chosen quantity, from the checkout's price specifications. */
    fun price(): Price? = checkoutViewModel.state.get<PriceSpecifications>("priceCalculations")
        ?.priceSpecifications?.firstOrNull { it.quantity == checkoutViewModel.selectedQuantity }?.total

    fun paymentAmount(): Amount = Amount(price()?.currency, price()?.minorUnits ?: 0L)

    fun setPaymentTitle(titleResId: Int) = showStep(getString(titleResId))

    fun showAdyenComponent() {
        binding?.adyenComponentView?.visibility = View.VISIBLE
        hideLoading()
    }

    fun setLoading(loading: Boolean) = if (loading) showStep(null) else hideLoading()

    /** Pays the sheet's order with [paymentMethod] (a method paid outside the provider's components). */
    fun launchPaymentMethod(paymentMethod: PaymentMethods?) {
        val orderId = currentOrderId()
        if (paymentMethod == null || orderId == null) return handleMissingOrder()
        val item = currentItem()
        lifecycleScope.launch {
            viewModel.startPayment(paymentMethod, orderId, item?.itemTypeForTrackingValue(), startTime, item?.pickupInterval?.pickupWindowStartSecond)
        }
    }

    /** No order to pay: the payment ends as cancelled. */
    fun handleMissingOrder() = onCancelled()

    /** Authorises the sheet's order with [payload] for its selected method. */
    fun authorize(payload: AuthorizationPayload) {
        val orderId = currentOrderId()
        val method = paymentMethods
        if (orderId == null || method == null) return handleMissingOrder()
        val item = currentItem()
        PaymentViewModel.authorizePayment(viewModel, payload, method, orderId, item?.itemTypeForTrackingValue(), startTime, item?.pickupInterval?.pickupWindowStartSecond)
    }

    /** Shows the card form for the shopper's saved card [stored]. */
    fun showStoredPaymentMethod(showZipcode: Boolean, stored: StoredPaymentMethod) {
        val component = CardComponentFactory(requireActivity(), PaymentMethod(stored.type, stored.name), showZipcode, PaymentComponentCallback(this, 3), this).create(paymentAmount())
        setPaymentTitle(com.app.tgtg.model.remote.payment.PaymentType.CREDITCARD.titleResId)
        (binding!!.adyenComponentView as AdyenComponentView).attach(component, viewLifecycleOwner)
        showAdyenComponent()
    }

    /** Shows that [paymentMethods] waits for the provider's step [action]. */
    fun showPaymentStatus(paymentMethods: PaymentMethods, provider: PaymentProvider? = null, action: Action? = null) {
        paymentStatusView = PaymentStatusView(paymentMethods).also { it.update(provider ?: paymentMethods.paymentProvider, action) }
    }

    /** The payment's status line on the sheet. */
    inner class PaymentStatusView(private val paymentMethods: PaymentMethods) {
        fun update(provider: PaymentProvider?, action: Action?) {
            paymentProvider = provider ?: paymentProvider
            paymentPayload = action ?: paymentPayload
            showStep(paymentMethods.displayValue ?: paymentMethods.paymentType?.name)
        }
    }

    /** The order's abort ended in [title] (with [message]). */
    fun showAbortResult(title: Int, message: Int?) {
        val activity = activity ?: return
        AlertDialogBuilder(activity).apply {
            setTitle(title)
            message?.let { setMessage(it) }
        }.show()
    }

    /** Opens the order [orderId] and closes the sheet. */
    fun openOrder(orderId: String) {
        val activity = activity ?: return
        ActivityNavigator.openOrderViewDefault(activity, orderId, null, OrderType.MAGICBAG, null)
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The payment's status: paid ends completed, failed or aborted ends cancelled. */
    fun onPaymentStatus(status: PaymentStatus?) {
        when (status) {
            PaymentStatus.AUTHORIZED, PaymentStatus.CAPTURED -> onPaymentCompleted()
            PaymentStatus.FAILED, PaymentStatus.ABORTED, PaymentStatus.USER_ABORTED -> onCancelled()
            else -> Unit
        }
    }

    /** The order is paid: the post-purchase screen opens. */
    fun onPaymentCompleted() {
        currentOrderId()?.let { onResumedOrderPaid(it) }
    }

    fun onPaymentResult(result: Outcome) {
        if (result is app.payment2.OrderCompleted) onPaymentCompleted() else onCancelled()
    }

    /**
     * The biometrics dialog's choice: the order is paid with the saved card [paymentMethodId]
     * without the biometric step (its secret on the phone is forgotten, the card pays by reference).
     */
    fun execute(paymentMethodId: String) {
        val method = checkoutViewModel.paymentMethods?.firstOrNull { it.cardIdentifier == paymentMethodId } ?: return handleMissingOrder()
        val orderId = currentOrderId() ?: return handleMissingOrder()
        val item = currentItem()
        lifecycleScope.launch {
            viewModel.forgetBiometrics(paymentMethodId)
            viewModel.startPayment(method, orderId, item?.itemTypeForTrackingValue(), startTime, item?.pickupInterval?.pickupWindowStartSecond)
        }
    }

    companion object {
        /** A sheet that pays the checkout's order with [selectedPaymentMethod] (the payment view model's events). */
        fun forPayment(selectedPaymentMethod: PaymentMethods): CheckoutFragment = CheckoutFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", selectedPaymentMethod)
                putBoolean("resumePaymentFlow", true)
                putBoolean("payOrder", true)
            }
        }

        /** A sheet that resumes the payment with [selectedPaymentMethod] after a redirect. */
        fun newInstance(
            selectedPaymentMethod: PaymentMethods?,
            returnUrl: String,
            isDonation: Boolean,
            itemId: String,
            hasBeenRedirected: Boolean,
        ): CheckoutFragment = CheckoutFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", selectedPaymentMethod)
                putBoolean("resumePaymentFlow", true)
                putBoolean("isDonation", isDonation)
                putString("returnUrl", returnUrl)
                putParcelable("itemId", ItemId(itemId))
                putBoolean("hasBeenRedirected", hasBeenRedirected)
            }
        }
    }
}
