package checkout

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** Told when the payment provider asks the screen for a follow-up step of a payment. */
interface PaymentActionListener {
    fun onPaymentAction(paymentProvider: PaymentProvider, action: Action?, payload: SatispayPayload?)
}
