/*
 * Shows a dialog offering to share text built from badgesUrl. Confirming closes the dialog and
 * opens the system chooser for a plain-text ACTION_SEND carrying that text, while close only
 * dismisses.
 */
package app.badgeshare

import android.content.Intent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/**
 * Offers to share the user's badges page ([badgesUrl]) through the system share sheet.
 */
@Composable
fun BadgeShareSheet(achievedAt: String, badgesUrl: String, onDismiss: () -> Unit) {
    // Captured during composition because the click lambda cannot read composition locals.
    val context = LocalContext.current
    // Resolved once, so the dialog body and the sent intent carry the same string.
    val shareText = stringResource(R.string.badges_share_text, badgesUrl)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.badges_share_title)) },
        text = { Text(shareText) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
                context.startActivity(Intent.createChooser(send, null))
            }) { Text(stringResource(R.string.badges_share)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.badges_close)) } },
    )
}
