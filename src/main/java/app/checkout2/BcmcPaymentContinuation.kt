/*
 * Builds an Adyen authorization payload of type "bcmc" from the selected saved method's card
 * identifier, then hands it to startPayment with the order details.
 */
package app.checkout2

import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price

private fun bcmcPaymentContinuation(selectedMethod: PaymentMethods, isDonation: Boolean, paymentIdParams: Map<String, String>, viewModel: PaymentViewModel, orderId: String, displayDiscount: Long, fee: Price, itemId: String, returnUrl: String) {
	val authPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD
	val paymentMethodType = selectedMethod.paymentType!!.name
	// Both this line and the one above use !!, so a method with no payment type or no card
	// identifier throws before any payment starts.
	val adyenCustomPayload = AdyenCustomPayload("bcmc", selectedMethod.cardIdentifier!!)
	val customPayload = adyenCustomPayload.toJson()
	val authorizationPayload = AuthorizationPayload(null, null, true, paymentMethodType, authPayloadType, customPayload)
	// The payment id parameters are forwarded only for donations; otherwise null is passed.
	startPayment(viewModel, authorizationPayload, selectedMethod, orderId, displayDiscount, fee, if (isDonation) paymentIdParams else null, itemId, returnUrl)
}
