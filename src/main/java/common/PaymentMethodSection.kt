/*
 * Draws the checkout's payment section: a title, then either a spinner while payment data loads or
 * an outlined button that opens the payment options sheet.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The chosen payment method, or a prompt to choose one; either opens the payment options. */
@Composable
fun PaymentMethodSection(paymentMethods: PaymentMethods?, openPaymentOptionsSheet: () -> Unit, isPaymentLoading: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.checkout_payment_options_title))
        // While loading, no button is composed, so the options sheet cannot be opened until
        // isPaymentLoading turns false.
        if (isPaymentLoading) {
            CircularProgressIndicator()
        } else {
            OutlinedButton(onClick = openPaymentOptionsSheet, modifier = Modifier.fillMaxWidth()) {
                // Label fallback in order: the method's displayValue, then the enum name of its
                // paymentType, then the prompt string. The prompt also shows when paymentMethods
                // itself is null.
                Text(paymentMethods?.displayValue ?: paymentMethods?.paymentType?.name ?: stringResource(R.string.checkout_choose_payment_method))
            }
        }
    }
}
