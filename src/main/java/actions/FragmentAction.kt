package actions

import androidx.fragment.app.Fragment
import app.address.PaymentProviderDialog

/**
 * Action of a dialog button run for a fragment; kind 26 leaves the payment provider dialog of
 * order [orderId]: the dialog closes and its result listener learns the flow is over.
 */
class FragmentAction(
    private val kind: Int,
    private val fragment: Fragment,
    private val orderId: String?,
) : () -> Any? {
    override fun invoke(): Any? {
        val dialog = fragment as PaymentProviderDialog
        dialog.resultListener?.onComplete()
        dialog.dismissAllowingStateLoss()
        return Unit
    }
}
