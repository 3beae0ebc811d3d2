package app.checkout

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.checkout.ui.PaymentTypeCallback
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * The payment method chosen for an order, shown by its type; tapping it goes to the listener.
 */
class SelectedPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var paymentType: PaymentType? = null
        private set

    fun bind(type: PaymentType, listener: PaymentTypeCallback) {
        paymentType = type
        text = type.name
        setOnClickListener(listener)
        visibility = VISIBLE
    }
}
