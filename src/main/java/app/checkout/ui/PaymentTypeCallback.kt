package app.checkout.ui

import android.view.View
import app.checkout.PaymentSelectionFragment

/**
 * A tap on the payment method row of [fragment]: it opens the choice of payment methods, as the
 * select-payment button does.
 */
class PaymentTypeCallback(private val fragment: PaymentSelectionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.selectPaymentButton.performClick()
    }
}
