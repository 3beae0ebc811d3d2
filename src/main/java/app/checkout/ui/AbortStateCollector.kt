/*
 * Handles flow values for the payment options fragment, with the branch fixed by kind. In kind 0
 * each value is cast to an AbortState and shown as a message, but only while the fragment's
 * bottomSheetShown flag is set. Otherwise each value is cast to a nullable PaymentMethodsState,
 * and its two error states close the fragment and open an alert. The first abort state after the
 * flag is set turns the flag off, even a state that shows nothing, so later states are ignored
 * until the owner sets it again.
 */
package app.checkout.ui

import app.address.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import kotlinx.coroutines.flow.FlowCollector

/** Collects the order abort state (kind 0) or the payment methods state (other kinds). */
class AbortStateCollector(
    val owner: PaymentOptionsFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * kind is fixed at construction, so one collector serves only one flow type; a value of the
     * other type, or null in kind 0, makes the cast throw.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> { val state = value as AbortState
                if (owner.bottomSheetShown) {
                    when (state) {
                        // SUCCESS passes two string resources, while the two cases below pass null
                        // as the second argument.
                        AbortState.SUCCESS -> owner.showMessage(R.string.dialog_check_payment_status_title, R.string.order_payment_aborted)
                        AbortState.ALREADY_ABORTED -> owner.showMessage(R.string.order_already_aborted, null)
                        AbortState.CANNOT_ABORT_PAID_ORDER -> owner.showMessage(R.string.order_cannot_abort_paid, null)
                        else -> Unit
                    }
                    // Cleared after every abort state, including the ones that fall into else, so
                    // each shown sheet gets at most one message.
                    owner.bottomSheetShown = false
                }
            }
            else -> { val state = value as PaymentMethodsState?
                when (state) {
                    // The two error branches differ only in the message resource; the fragment is
                    // dismissed first, even if its state was already saved, and the alert is then
                    // built on the activity with the fragment's view as parent.
                    PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                        owner.dismissAllowingStateLoss()
                        val builder = AlertDialogBuilder(owner.requireActivity())
                        builder.setTitle(R.string.settings_invite_friends)
                        builder.setMessage(R.string.order_payment_options_error_message)
                        builder.setPositiveButton(android.R.string.ok)
                        builder.cancelable = false
                        builder.canceledOnTouchOutside = true
                        builder.setParentView(owner.requireView())
                        builder.show()
                    }
                    PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                        owner.dismissAllowingStateLoss()
                        val builder = AlertDialogBuilder(owner.requireActivity())
                        builder.setTitle(R.string.settings_invite_friends)
                        builder.setMessage(R.string.payment_options_country_empty_body)
                        builder.setPositiveButton(android.R.string.ok)
                        builder.cancelable = false
                        builder.canceledOnTouchOutside = true
                        builder.setParentView(owner.requireView())
                        builder.show()
                    }
                    else -> Unit
                }
            }
        }
    }
}
