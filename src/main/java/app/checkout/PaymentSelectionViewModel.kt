package app.checkout

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * State of the payment method choice: the methods the user can pay with and the one chosen.
 */
class PaymentSelectionViewModel : ViewModel() {
    var paymentMethods: List<PaymentMethods>? = null
    var selectedPaymentMethod: PaymentMethods? = null
}
