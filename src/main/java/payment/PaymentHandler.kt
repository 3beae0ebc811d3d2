package payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.checkout.ui.AuthorizationPayloadConsumer
import app.checkout.ui.CheckoutFragment
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.RedirectAction
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.launch

/**
 * Runs on the payment sheet [fragment] the step the payment provider asks of the shopper
 * (CheckoutActionDispatcher picks it by the action's kind): wait for the payment app, show a QR
 * code, open the bank's page, or run a 3D Secure 2 challenge.
 */
class PaymentHandler(
    private val activity: FragmentActivity,
    private val fragment: CheckoutFragment,
) {

    /** The shopper confirms in another app: the payment's status poll runs again until it settles. */
    fun await(action: Action?) {
        pollAgain()
    }

    /** The shopper scans the code with another app; the sheet shows what it holds and polls again. */
    fun qrCode(action: Action?) {
        fragment.showStep((action as? QrCodeAction)?.qrCodeData)
        pollAgain()
    }

    /**
     * The payment goes on at the bank's page: it is opened and the sheet closed. The status poll
     * that found the step kept the pending payment for the resume on return (storePendingPayment).
     */
    fun redirect(action: Action?) {
        if (!openBankPage(activity, action)) return fragment.onCancelled()
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }

    /**
     * The payment SDK's 3DS2 component runs the challenge; its result goes as the payment's
     * additional authorisation to the sheet (AuthorizationPayloadConsumer).
     */
    fun threeDs2(action: Action?) {
        if (action == null) return fragment.onCancelled()
        val listener = AuthorizationPayloadConsumer(fragment, 0)
        val paymentType = fragment.viewModel.selectedPaymentMethod.value?.paymentType?.name
        challenge(activity, action, paymentType, listener::onAuthorized)
    }

    private fun pollAgain() {
        val paymentId = fragment.viewModel.savedStateHandle.get<String>("paymentId") ?: return fragment.onCancelled()
        fragment.lifecycleScope.launch { fragment.viewModel.waitForPaymentCard(paymentId) }
    }

    companion object {
        /** Opens the bank's page of [action] (the checkout sheet's and this handler's redirect); false when it has none. */
        fun openBankPage(activity: Activity, action: Action?): Boolean {
            val url = (action as? RedirectAction)?.url ?: return false
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        /** Runs the 3DS2 challenge of [action] in the payment SDK's component; its result goes to [onResult] as the additional authorisation. */
        fun challenge(activity: Activity, action: Action, paymentType: String?, onResult: (AuthorizationPayload) -> Unit) =
            Adyen3DS2Component { details -> onResult(AuthorizationPayload(paymentData = details, paymentType = paymentType)) }.handleAction(action, activity)
    }
}
