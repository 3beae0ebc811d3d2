/*
 * A text field for the amount spent that keeps no state: every edit goes unchanged to
 * onAmountChange, and the field shows the amount the caller passes back.
 */
package inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** An amount of money typed as text, shown with its [currency]. */
@Composable
fun MoneyInputField(amount: String, currency: String?, contentFieldModifier: Modifier, onAmountChange: (String) -> Unit) {
    // The decimal keyboard only changes which keys are offered. The text is not parsed or checked
    // here, so pasted non-numeric text still reaches onAmountChange. The suffix is left out when
    // currency is null.
    OutlinedTextField(
        value = amount,
        onValueChange = onAmountChange,
        label = { Text(stringResource(R.string.ask_how_much_spent)) },
        suffix = { currency?.let { Text(it) } },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = contentFieldModifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}
