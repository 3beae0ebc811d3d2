package app.payment2

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * What the payment sheet ([app.checkout.ui.CheckoutFragment]) is asked to do next, sent by the
 * payment view model ([checkout.PaymentViewModel.paymentEvents]) and run by
 * [app.checkout.ui.PaymentEventObserver]: show a provider's component, start or go on with a
 * payment, run a step the provider asks of the shopper, or end the payment.
 */
sealed interface PaymentEvent

/** A method paid outside the provider's components: the sheet launches it. */
data class PaymentMethodEvent(val paymentMethod: PaymentMethods?) : PaymentEvent
data class ExternalPaymentEvent(val paymentMethod: PaymentMethods?) : PaymentEvent
data class HostedPaymentEvent(val paymentMethod: PaymentMethods?) : PaymentEvent
data class WalletPaymentEvent(val paymentMethod: PaymentMethods?) : PaymentEvent
data class WebPaymentEvent(val paymentMethod: PaymentMethods?) : PaymentEvent

/** A provider's component to show for the method [paymentMethod]. */
data class BcmcPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent
data class CardPaymentEvent(val paymentMethod: PaymentMethod, val showZipcode: Boolean) : PaymentEvent
data class GooglePayPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent
data class IdealPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent
data class MBWayPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent
data class CashAppPayPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent
data class BlikPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent

/** A card the shopper saved with the provider. */
data class StoredPaymentMethodEvent(val storedPaymentMethod: StoredPaymentMethod, val showZipcode: Boolean) : PaymentEvent

/** The saved card of the sheet's own methods (their provider payload). */
data object StoredAdyenPaymentEvent : PaymentEvent

/** The order's payment starts with [paymentMethods]. */
data class StartPaymentEvent(val paymentMethods: PaymentMethods) : PaymentEvent

/** A saved card whose payment the shopper confirms with biometrics first. */
data class BiometricsPaymentEvent(val paymentMethods: PaymentMethods) : PaymentEvent

/** The order is paid by the user's voucher, or given to charity. */
data class VoucherPaymentEvent(val paymentMethods: PaymentMethods) : PaymentEvent
data class CharityPaymentEvent(val paymentMethods: PaymentMethods) : PaymentEvent

/** Satispay pays in its own app. */
data object SatispayPaymentEvent : PaymentEvent

/** Steps the provider asks of the shopper. */
data class ThreeDs2ActionEvent(val action: Threeds2Action) : PaymentEvent
data class QrCodeActionEvent(val action: QrCodeAction) : PaymentEvent
data class RedirectActionEvent(val action: RedirectAction) : PaymentEvent
data class AwaitActionEvent(val action: Action) : PaymentEvent

/** How the payment or its order ended. */
data class AbortOrderEvent(val abortState: AbortState?) : PaymentEvent
data class PaymentStatusEvent(val status: PaymentStatus?) : PaymentEvent
data object GeneralErrorEvent : PaymentEvent
data object PaymentCompletedEvent : PaymentEvent
data class PaymentErrorEvent(val error: Throwable) : PaymentEvent
data class PaymentResultEvent(val result: Outcome) : PaymentEvent
data class OpenOrderEvent(val orderId: String) : PaymentEvent
