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
    fun create(amount: Amount, emailRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration(amount = amount, merchantAccount = merchantAccount, isEmailRequired = emailRequired)
}
