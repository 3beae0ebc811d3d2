/*
 * Hosts the badges screen for BadgesFragment. It finds the fragment and the enclosing ComposeView
 * from the current view, and keeps the selected badge, banner visibility and share visibility in
 * remembered state. All of this goes to a BadgesScreenContent that draws the body inside a
 * Scaffold. The back button goes through a BadgesFragmentCallback, and the share button only flips
 * state that the content reads.
 */
package app.badges

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesFragment

/**
 * The badges screen of [BadgesFragment]: a bar with back and share, and the badges content.
 */
@Composable
fun BadgesScreen(viewModel: BadgesViewModel) {
    val view = LocalView.current
    // Remembered per view, so the fragment lookup is not repeated on each recomposition.
    val fragment = remember(view) { FragmentManager.findFragment<BadgesFragment>(view) }
    // Walks the parent chain, starting with the view itself, to the first ComposeView; first()
    // throws if none exists.
    val composeView = remember(view) { generateSequence(view) { it.parent as? android.view.View }.filterIsInstance<ComposeView>().first() }
    val selectedBadgeId = remember { mutableIntStateOf(-1) }
    // Seeded once from the view model; later changes live only in this state.
    val showBadgeBanner = remember { mutableStateOf(!viewModel.bannerDismissed) }
    val showShareButton = remember { mutableStateOf(false) }
    // Keyed on fragment, so the content object holding these states survives recomposition and is
    // rebuilt only for another fragment.
    val content = remember(fragment) {
        BadgesScreenContent(fragment, composeView, selectedBadgeId, showBadgeBanner, showShareButton)
    }
    Scaffold(
        topBar = {
            Row {
                TextButton(onClick = BadgesFragmentCallback(fragment, 0)) { Text(stringResource(R.string.contact_us_back)) }
                // Only sets the flag; the content, sharing this state, decides what to show.
                TextButton(onClick = { showShareButton.value = true }) { Text(stringResource(R.string.badges_share)) }
            }
        },
    ) { padding ->
        content.Content(padding)
    }
}
