/*
 * Turns a payment method into the SDK component that takes the shopper's input on a payment sheet:
 * each factory keeps the activity, method, callback and host it was given, and create builds a
 * PaymentComponent from the method's type, the amount and that callback, so the shopper's input
 * reaches the callback. The subclasses per method add no behaviour, and only the card factory adds
 * a field, showZipcode.
 */
package app.payment.components

import android.app.Activity
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentComponent
import com.adyen.checkout.components.core.PaymentMethod

/**
 * Builds the payment SDK's component for [paymentMethod] on the payment sheet [host]; what the
 * shopper enters in it goes to [callback].
 */
open class ComponentFactory(
    protected val activity: Activity,
    protected val paymentMethod: PaymentMethod,
    protected val callback: ComponentCallback,
    protected val host: Fragment,
) {
    /** The component paying [amount]. */
    fun create(amount: Amount): PaymentComponent = PaymentComponent(paymentMethod.type, amount, callback)
}

/**
 * Like each subclass below, passes every argument straight to ComponentFactory, so its create
 * builds the component in the very same way.
 */
class BcmcComponentFactory(activity: Activity, paymentMethod: PaymentMethod, callback: ComponentCallback, host: Fragment) :
    ComponentFactory(activity, paymentMethod, callback, host)

class IdealComponentFactory(activity: Activity, paymentMethod: PaymentMethod, callback: ComponentCallback, host: Fragment) :
    ComponentFactory(activity, paymentMethod, callback, host)

class MBWayComponentFactory(activity: Activity, paymentMethod: PaymentMethod, callback: ComponentCallback, host: Fragment) :
    ComponentFactory(activity, paymentMethod, callback, host)

class BlikComponentFactory(activity: Activity, paymentMethod: PaymentMethod, callback: ComponentCallback, host: Fragment) :
    ComponentFactory(activity, paymentMethod, callback, host)

/**
 * Nothing here is specific to the method beyond the class name.
 */
class CashAppPayComponentFactory(activity: Activity, paymentMethod: PaymentMethod, callback: ComponentCallback, host: Fragment) :
    ComponentFactory(activity, paymentMethod, callback, host)

/** The card form; [showZipcode] asks for the card's postal code too. */
class CardComponentFactory(
    activity: Activity,
    paymentMethod: PaymentMethod,
    val showZipcode: Boolean,
    callback: ComponentCallback,
    host: Fragment,
) : ComponentFactory(activity, paymentMethod, callback, host)
