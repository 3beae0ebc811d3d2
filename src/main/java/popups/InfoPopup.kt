/*
 * Shows a Material 3 alert dialog with one message and an OK button; OK calls onConfirm, and
 * tapping outside or pressing back calls onDismissRequest.
 */
package popups

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/** Explains how a parcel order is delivered; [isParcel] picks the parcel text. */
@Composable
fun InfoPopup(isParcel: Boolean, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    // No title or dismiss button is set, so OK is the only action.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(stringResource(if (isParcel) R.string.order_info_parcel else R.string.order_info)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
    )
}
