/*
 * Stacks a title and a message from string resources, centred across the full width with 32 dp of
 * padding around them.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/**
 * Shown on the payment options screen when the user has no saved payment methods.
 */
@Composable
fun EmptyPaymentMethods() {
    Column(modifier = Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.payment_options_empty_title))
        // The top padding puts 8 dp between the title and the message.
        Text(stringResource(R.string.payment_options_empty_message), modifier = Modifier.padding(top = 8.dp))
    }
}
