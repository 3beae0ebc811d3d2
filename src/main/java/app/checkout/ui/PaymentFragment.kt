package app.checkout.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import checkout.PaymentViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth2.UserPrefs
import app.checkout2.CheckoutViewModel
import app.checkout2.paymentPayload
import app.di.ActivityNavigator
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.PaymentStatus
import kotlinx.coroutines.launch
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet shown while a payment runs, shown under the tag "PaymentFragment". Its arguments are the
 * selected payment method, the return URL, whether it is a donation, the item id and whether the
 * user comes back from a redirect. This sheet runs none of the payment provider's own steps (3DS,
 * redirects, wallets): any step the provider asks for ends the payment as cancelled, and the
 * pending order is aborted. The legacy sheet [CheckoutFragment] runs them.
 */
open class PaymentFragment : BottomSheetDialogFragment() {

    val viewModel: PaymentViewModel by activityViewModels()

    /** The checkout's order and its status checks, for a payment resumed after a redirect. */
    protected val checkoutViewModel: CheckoutViewModel by activityViewModels()

    /** The Google Pay component of a running Google Pay payment; none runs here. */
    var googlePayComponent: GooglePayComponent? = null

    /** What the provider's current step shows the shopper (a QR code's data), if anything. */
    private var step by mutableStateOf<String?>(null)

    /** The order of the payment resumed after a redirect, aborted if that payment is cancelled. */
    private var resumedOrderId: String? = null

    /** Whether the sheet shows its progress indicator. */
    private var loading by mutableStateOf(true)

    /** Shows [text] for the provider's current step, with the progress indicator. */
    fun showStep(text: String?) {
        step = text
        loading = true
    }

    /** Hides the progress indicator (the provider's step has answered). */
    fun hideLoading() {
        loading = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(text = stringResource(R.string.payment_in_progress))
                    step?.let { Text(text = it) }
                    if (loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                    TextButton(onClick = { onCancelled() }) {
                        Text(text = stringResource(R.string.button_cancel))
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        viewModel.isDonation = args.getBoolean("isDonation", false)
        BundleCompat.getParcelable(args, "selectedPaymentMethod", PaymentMethods::class.java)?.let {
            viewModel.selectPaymentMethod(it)
        }
        if (args.getBoolean("hasBeenRedirected", false)) {
            if (savedInstanceState == null) handleRedirect(requireActivity().intent)
            // Made again: the resumed payment goes on in the view model; its outcome is awaited again.
            else viewModel.savedStateHandle.get<String>("orderId")?.let {
                awaitResumedOutcome(it, checkoutViewModel.state.get<PaymentMethods>("selectedPaymentOption")?.paymentProvider ?: PaymentProvider.ADYEN)
            }
        } else if (!args.getBoolean("resumePaymentFlow", false)) {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.orderNotCreated.collect { onOrderNotCreated() } }
            // An outcome of an earlier payment is still held: only the ones after it count.
            val earlier = viewModel.outcomes().value
            viewModel.outcomes().observe(viewLifecycleOwner) { if (it !== earlier) onPaymentOutcome(it) }
            if (savedInstanceState == null) {
                viewModel.savedStateHandle["returnUrl"] = args.getString("returnUrl")
                viewModel.startPayment(this)
            }
        }
    }

    /** A follow-up step asked for by the provider; this sheet runs none, so the payment is cancelled. */
    open fun handlePaymentAction(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        onCancelled()
    }

    /** Whether the payment this sheet started has ended. */
    private var ended = false

    /**
     * How the payment this sheet started ended: paid, the post-purchase screen opens; a step the
     * provider asks for is handed on (this sheet runs none); unpaid, it ends as a bag's unpaid
     * checkout does (the order aborted, the reason told).
     */
    private fun onPaymentOutcome(outcome: app.payment2.Outcome) {
        if (ended) return
        when (outcome) {
            is app.payment2.OrderCompleted -> onResumedOrderPaid(outcome.orderId)
            is app.payment2.ShowRedirect -> handlePaymentAction(PaymentProvider.ADYEN, outcome.action, null)
            is app.payment2.Show3dsChallenge -> handlePaymentAction(PaymentProvider.ADYEN, outcome.action, null)
            is app.payment2.ShowQrCode -> return
            else -> onCancelled(unpaidMessage(outcome))
        }
        ended = true
    }

    fun startPayment(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        handlePaymentAction(paymentProvider, action, payload)
    }

    /** The Google Pay sheet's result; without a running component only a cancel is handled. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        val component = googlePayComponent
        if (resultCode == Activity.RESULT_CANCELED || component == null) {
            onCancelled()
        } else {
            component.handleActivityResult(resultCode, data)
        }
    }

    /**
     * Coming back from a provider's page: the redirect's result is submitted as the pending
     * payment's additional authorisation (AuthorizePaymentContinuation), which
     * polls the payment until it settles. A paid order opens the post-purchase screen; otherwise
     * the order is aborted (its stock freed) and the payment ends as cancelled. Without a pending
     * order nothing can be resumed, so it is cancelled.
     */
    fun handleRedirect(intent: Intent?) {
        val pending = UserPrefs.getPaymentRequest()
        if (pending.orderId.isEmpty() || pending.paymentId.isEmpty()) {
            onCancelled()
            return
        }
        UserPrefs.setPaymentRequest(null)
        val checkout = checkoutViewModel
        checkout.state["orderId"] = pending.orderId
        pending.selectedPaymentMethod?.let { checkout.selectPaymentMethod(it) }
        viewModel.savedStateHandle["orderId"] = pending.orderId
        viewModel.savedStateHandle["returnUrl"] = pending.returnUrl
        viewModel.savedStateHandle["itemId"] = pending.itemId
        viewModel.savedStateHandle["paymentId"] = pending.paymentId
        val provider = pending.selectedPaymentMethod?.paymentProvider ?: PaymentProvider.ADYEN
        awaitResumedOutcome(pending.orderId, provider)
        // In the view model's scope, so the payment goes on while the sheet is made again.
        viewModel.viewModelScope.launch {
            app.checkout2.AuthorizePaymentContinuation(viewModel, pending.paymentId, provider, checkout.paymentPayload()).run()
        }
    }

    /** Awaits how the payment of [orderId], resumed after a redirect, ends. */
    private fun awaitResumedOutcome(orderId: String, provider: PaymentProvider) {
        resumedOrderId = orderId
        var ended = false
        // An outcome of an earlier payment is still held: only the ones after it count.
        val earlier = viewModel.outcomes().value
        viewModel.outcomes().observe(this) { outcome ->
            if (ended || outcome === earlier) return@observe
            when (outcome) {
                is app.payment2.OrderCompleted -> {
                    ended = true
                    onResumedOrderPaid(orderId)
                }
                // A step the provider asks of the shopper on the way (a 3DS2 challenge, a QR code).
                is app.payment2.ShowRedirect -> handlePaymentAction(provider, outcome.action, null)
                is app.payment2.Show3dsChallenge -> handlePaymentAction(provider, outcome.action, null)
                is app.payment2.ShowQrCode -> handlePaymentAction(provider, outcome.action, null)
                else -> {
                    // Refused, cancelled, timed out or failed: the order is aborted, its stock freed.
                    ended = true
                    viewModel.cancelPayment(orderId)
                    context?.let { Toast.makeText(it, R.string.payment_cancelled, Toast.LENGTH_SHORT).show() }
                    if (isAdded) dismissAllowingStateLoss()
                }
            }
        }
    }

    protected fun onResumedOrderPaid(orderId: String) {
        val activity = activity ?: return
        lifecycleScope.launch {
            val order = checkoutViewModel.repository.getOrder(orderId).getOrNull()?.order
            ActivityNavigator.openPostPurchase(activity, orderId, order?.let { "https://share.shop.example/item/" + it.itemId.value + "/" }.orEmpty(), false, false, false, false, order?.storeNameAndBranch, order?.quantity ?: 1)
            if (isAdded) dismissAllowingStateLoss()
        }
    }

    fun handleNewIntent(intent: Intent?) {
        handleRedirect(intent)
    }

    /**
     * Ends the payment as cancelled: the order is aborted, the user told, the sheet closed. The
     * options sheet under this one (a shop item's, see DeliveryAddressStep) goes back to its checkout
     * page and loads again (UiActionRunnable kind 0), marked shown so that it tells the order's
     * abort once (AbortStateCollector kind 0).
     */
    fun onCancelled(message: Int = R.string.payment_cancelled) {
        resumedOrderId?.let { viewModel.cancelPayment(it) } ?: viewModel.cancelPayment()
        optionsSheet()?.let { sheet -> sheet.view?.post(UiActionRunnable(true, 0, sheet)) }
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        if (isAdded) dismissAllowingStateLoss()
    }

    /**
     * The item could not be reserved, so there is nothing to pay or abort: the sheet closes and the
     * options sheet under it goes back to its checkout page, loads again and says so in an alert
     * (PaymentDialogRunnable kind 0).
     */
    private fun onOrderNotCreated() {
        optionsSheet()?.let { sheet -> sheet.view?.post(PaymentDialogRunnable(sheet, 0)) }
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The payment options sheet this sheet was opened over, if it is still there. */
    private fun optionsSheet(): PaymentOptionsFragment? =
        activity?.supportFragmentManager?.fragments?.filterIsInstance<PaymentOptionsFragment>()?.lastOrNull { it.isAdded && it.view != null }
}
