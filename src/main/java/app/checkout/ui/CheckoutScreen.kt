/*
 * Draws the payment options sheet's checkout page as one column: a title, a button that hands off
 * to onShowPaymentOptions, and a Google Pay button when the offered methods allow it. The price is
 * read only when Google Pay is tapped, and it goes to onGooglePay with the full method list.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification

/**
 * The checkout page of the payment options sheet: the offered methods, a button that opens the
 * full list, and a Google Pay button when Google Pay is among them, which pays [price]'s total.
 */
@Composable
fun CheckoutScreen(
    paymentMethods: List<PaymentMethods>,
    price: () -> PriceSpecification?,
    onShowPaymentOptions: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onGooglePay: (List<PaymentMethods>, PriceSpecification?) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.checkout_title), modifier = Modifier.padding(bottom = 16.dp))
        OutlinedButton(onClick = onShowPaymentOptions, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.checkout_choose_payment_method))
        }
        // A Google Pay entry counts only when it comes through the Adyen payment-method provider;
        // a Google Pay entry with any other provider type shows no button.
        val hasGooglePay = paymentMethods.any {
            it.paymentType == PaymentType.GOOGLEPAY && it.providerType == ProviderType.ADYEN_PAYMENT_METHOD
        }
        if (hasGooglePay) {
            // The price() lambda runs at tap time, so onGooglePay gets the current total, which
            // may be null.
            Button(onClick = { onGooglePay(paymentMethods, price()) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(text = stringResource(R.string.checkout_pay_with_google_pay))
            }
        }
    }
}
