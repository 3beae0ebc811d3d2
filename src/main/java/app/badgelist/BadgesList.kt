/*
 * Renders the badges page as one lazy column. A header row with the title and info button comes
 * first, then the latest badge if there is one. Each collection then adds a title item followed by
 * one row per badge. Every row comes from BadgeRow, which reports the badge id on tap and shows a
 * progress count only for badges not yet achieved.
 */
package app.badgelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.badges.BadgesViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse

/**
 * The user's badges by group, with the latest badge first; tapping a badge passes its id to
 * [onBadgeClick].
 */
@Composable
fun BadgesList(
    userBadgesResponse: UserBadgesResponse,
    badgesViewModel: BadgesViewModel,
    onBadgeClick: (Int) -> Unit,
    onInfoClick: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // weight(1f) gives the title the remaining width, pushing the info button to the
                // row's end.
                Text(stringResource(R.string.badges_title), fontSize = 22.sp, modifier = Modifier.weight(1f))
                TextButton(onClick = onInfoClick) { Text(stringResource(R.string.badges_info)) }
            }
        }
        // Emitted only when latestBadge is non-null; otherwise the collections follow the header
        // directly.
        userBadgesResponse.latestBadge?.let { latest ->
            item { BadgeRow(latest, onBadgeClick) }
        }
        // A collection with no badges still shows its title item.
        userBadgesResponse.badgeCollections.forEach { collection ->
            item { Text(collection.title.orEmpty(), fontSize = 18.sp, modifier = Modifier.padding(16.dp)) }
            // Each badge is its own lazy item, so only rows on screen are composed.
            items(collection.badges) { badge -> BadgeRow(badge, onBadgeClick) }
        }
    }
}

@Composable
private fun BadgeRow(badge: Badge, onBadgeClick: (Int) -> Unit) {
    // Clickable comes before padding, so the whole padded row is the tap target.
    Column(modifier = Modifier.fillMaxWidth().clickable { onBadgeClick(badge.badgeId) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(badge.name.orEmpty(), fontSize = 16.sp)
        val progress = badge.progress
        // Progress shows only while unachieved and with a total: achievedAtUtc null, current 2,
        // total 5 gives "2/5", while an achieved badge or a null total shows just the name.
        if (badge.achievedAtUtc == null && progress?.totalProgress != null) {
            Text("${progress.currentProgress ?: 0}/${progress.totalProgress}", fontSize = 13.sp)
        }
    }
}
