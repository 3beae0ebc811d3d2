package app.checkout.ui

import app.checkout2.CheckoutViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The checkout's order, once created. */
fun CheckoutViewModel.orderId(): String? = state.get<String>("orderId")

/** The payment method the user chose at checkout. */
fun CheckoutViewModel.selectedPaymentMethods(): PaymentMethods? = selectedPaymentOption

/** The item being bought. */
fun CheckoutViewModel.item(): BasicItem? = item

/** The action of the "biometrics failed" dialog's buttons, under the name PaymentEventObserver gives it. */
typealias BiometricsDialogAction = BiometricsAction
