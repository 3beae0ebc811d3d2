/*
 * Draws the badges explanation banner as a full-width card. The title and message always show, and
 * the latest-achieved line appears only for the BADGES type with a real date. The close button
 * reports through onDismiss, and a tap anywhere else on the card goes to onClick.
 */
package app.badgebanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.style.BadgeBannerType
import com.app.tgtg.R

/**
 * Explains badges, with the date the user got the latest one ([achievedAt], "*" when none).
 */
@Composable
fun BadgeBanner(type: BadgeBannerType, achievedAt: String, onDismiss: () -> Unit, onClick: () -> Unit) {
    // Clickable comes after padding, so the outer 16dp margin stays outside the tap area.
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.badges_banner_title))
            Text(stringResource(R.string.badges_banner_message))
            // "*" hides the line: type BADGES with achievedAt "*" shows no date, and any other
            // type hides it whatever the date is.
            if (type == BadgeBannerType.BADGES && achievedAt != "*") {
                Text(stringResource(R.string.badges_latest_achieved, achievedAt))
            }
            // The button consumes its own tap, so closing does not also fire the card's onClick.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.badges_close)) }
        }
    }
}
