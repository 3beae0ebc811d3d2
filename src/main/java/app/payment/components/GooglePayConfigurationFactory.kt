package app.payment.components

import android.app.Activity
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration

/** Builds the Google Pay settings for one payment with [paymentMethod]. */
class GooglePayConfigurationFactory(
    private val activity: Activity,
    private val paymentMethod: PaymentMethod,
    private val merchantAccount: String?,
    private val countryCode: String?,
) {
    /** The factory of the payment sheet [host], whose Google Pay result goes to [callback]. */
    constructor(activity: Activity, paymentMethod: PaymentMethod, callback: com.adyen.checkout.components.core.ComponentCallback, host: androidx.fragment.app.Fragment) :
        this(activity, paymentMethod, null, null) {
        this.callback = callback
    }

    /** Where the Google Pay sheet's payment data goes, on a payment sheet. */
    var callback: com.adyen.checkout.components.core.ComponentCallback? = null
        private set

    /** The component paying with Google Pay under [configuration]. */
    fun create(configuration: GooglePayConfiguration): com.adyen.checkout.components.core.PaymentComponent =
        com.adyen.checkout.components.core.PaymentComponent(paymentMethod.type, configuration.amount ?: Amount(), callback!!)

    fun createConfiguration(amount: Amount, emailRequired: Boolean): GooglePayConfiguration = create(amount, emailRequired)

    fun create(amount: Amount, emailRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration(amount = amount, merchantAccount = merchantAccount, isEmailRequired = emailRequired)
}
