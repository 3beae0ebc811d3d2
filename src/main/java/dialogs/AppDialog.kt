/*
 * A Material 3 alert dialog whose texts all come from string resources. The confirm button runs
 * onPositiveClick with a caller-chosen label and colour, the cancel button runs onNegativeClick,
 * and back or an outside tap calls onDismissRequest.
 */
package dialogs

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/** A dialog with a title, a message, a positive button and a cancel button. */
@Composable
fun AppDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    positiveButtonColor: Color,
    onPositiveClick: () -> Unit,
    @StringRes positiveTextRes: Int,
    onDismissRequest: () -> Unit,
    negativeButtonColor: Color,
    onNegativeClick: () -> Unit,
) {
    // Neither button hides the dialog. It stays shown while the caller keeps composing AppDialog,
    // so the callbacks must change that state.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(titleRes)) },
        text = { Text(stringResource(messageRes)) },
        confirmButton = {
            TextButton(onClick = onPositiveClick, colors = ButtonDefaults.textButtonColors(contentColor = positiveButtonColor)) {
                Text(stringResource(positiveTextRes))
            }
        },
        dismissButton = {
            TextButton(onClick = onNegativeClick, colors = ButtonDefaults.textButtonColors(contentColor = negativeButtonColor)) {
                // The cancel label is always the app's button_cancel string; only its colour is
                // configurable.
                Text(stringResource(R.string.button_cancel))
            }
        },
    )
}
