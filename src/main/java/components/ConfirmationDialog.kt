/*
 * Shows a Material 3 alert dialog whose title, message and both button labels come from string
 * resources.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Asks the user to confirm an action; confirming runs [onConfirm] and then closes the dialog
 * through [onDismiss].
 */
@Composable
fun ConfirmationDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes confirmTextRes: Int,
    onConfirm: () -> Unit,
    @StringRes dismissTextRes: Int,
    onDismiss: () -> Unit,
) {
    // Tapping outside, pressing back and the dismiss button all call onDismiss alone. The confirm
    // button runs onConfirm first, then onDismiss, so onConfirm need not hide the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(titleRes)) },
        text = { Text(stringResource(messageRes)) },
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onDismiss()
            }) { Text(stringResource(confirmTextRes)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismissTextRes)) } },
    )
}
