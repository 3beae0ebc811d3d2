/*
 * Shows a modal bottom sheet with a title, then one tappable text row for each payment method,
 * with the saved methods before the others. A row's label is the payment type's name, else the
 * provider type's name, else empty. For example, a method with no payment type and a set provider
 * type shows the provider's name. Tapping a row only calls onSelected, so hiding the sheet is left
 * to the caller through sheetState or onDismiss.
 */
package sheet

import activity.WalletState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Bottom sheet listing the saved payment methods first, then the other methods; picking one calls
 * [onSelected], closing the sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentOptionsSheet(
    sheetState: SheetState,
    savedMethods: List<PaymentMethods>,
    otherMethods: List<PaymentMethods>,
    onSelected: (PaymentMethods) -> Unit,
    onDismiss: () -> Unit,
    walletState: WalletState,
) {
    // onDismissRequest fires when the user dismisses the sheet, for example by swiping it down.
    // sheetState holds whether it is shown.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The 24dp bottom padding keeps the last row clear of the sheet's lower edge.
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                text = stringResource(R.string.checkout_payment_options_title),
                modifier = Modifier.padding(16.dp),
            )
            (savedMethods + otherMethods).forEach { method ->
                Text(
                    text = method.paymentType?.name ?: method.providerType?.name.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable { onSelected(method) }.padding(16.dp),
                )
                // A divider follows every row, including the last.
                HorizontalDivider()
            }
        }
    }
}
