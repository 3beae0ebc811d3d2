/*
 * Shows one badge's details from a UserBadgeDetailsResponse in an alert dialog. The name is the
 * title, and the body holds the description plus an optional progress line. An optional
 * call-to-action confirm button sits next to a close button. onShown is tied to the badge id
 * through LaunchedEffect, and the call-to-action button closes the dialog before handing its
 * destination on.
 */
package app.badgedetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse

/**
 * One badge's details: what it is for, the progress towards it and, when it has one, a button
 * that leads to where the user can earn it. [onShown] runs once when the details appear.
 */
@Composable
fun BadgeDetailsSheet(
    userBadgeDetailsResponse: UserBadgeDetailsResponse,
    onDismiss: () -> Unit,
    onCtaClick: (Any?) -> Unit,
    onFavoriteClick: (Any?) -> Unit,
    onShown: () -> Unit,
) {
    // Keyed on badgeId, so onShown fires on first composition and again only when a different
    // badge is shown, not on every recomposition.
    LaunchedEffect(userBadgeDetailsResponse.badgeId) { onShown() }
    // A local val lets the null check in the confirm slot smart-cast it for the click handler.
    val cta = userBadgeDetailsResponse.callToAction
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(userBadgeDetailsResponse.name.orEmpty()) },
        text = {
            Column {
                // A missing name or description renders as empty text rather than being skipped.
                Text(userBadgeDetailsResponse.description.orEmpty())
                // Progress shows only when present, and null parts read as 0: current null with
                // total 5 gives "0/5".
                userBadgeDetailsResponse.progress?.let { progress ->
                    Text(
                        "${progress.currentProgress ?: 0}/${progress.totalProgress ?: 0}",
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
            }
        },
        confirmButton = {
            if (cta != null) {
                // onDismiss runs before onCtaClick. Without a call to action the confirm slot
                // stays empty and only the close button shows.
                TextButton(onClick = {
                    onDismiss()
                    onCtaClick(cta.ctaDestination)
                }) { Text(cta.title) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.badges_close)) } },
    )
}
