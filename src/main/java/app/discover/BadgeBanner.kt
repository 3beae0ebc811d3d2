/*
 * Draws a card with the badge name and at most one line of detail. A non-null totalBadges wins
 * over progress. With both null, only the name is shown.
 */
package app.discover

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail

/**
 * Banner of the discover screen announcing a badge: a newly achieved badge (with the number of
 * new badges) or the progress on the badge the user works towards.
 */
@Composable
fun BadgeBanner(badge: UserBadgeBannerDetail) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null name shows as empty text, not as the word null.
            Text(text = badge.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
            val total = badge.totalBadges
            val progress = badge.progress
            when {
                // The total is used both as the plural quantity and as the format argument; for
                // example, 3 picks the form for 3 and also puts 3 into the text.
                total != null -> Text(
                    text = pluralStringResource(R.plurals.discover_badge_banner_new, total, total),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // This branch is reached only when totalBadges is null. A missing currentProgress
                // is shown as 0.
                progress != null -> Text(
                    text = stringResource(R.string.discover_badge_banner_progress, progress.currentProgress ?: 0),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
