/*
 * Draws shared screen parts: a top bar with a back button and a closable card for a newly earned
 * badge. Each function wraps its body in a composable lambda and runs it through compose, using
 * the composer the caller passes in. The changed and default arguments are never read, so compose
 * always passes 0 as the flags.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail

/** Shared screen parts in lowered form: each takes the composer and change flags by hand. */
object Components {

    /** The top bar of a screen that scrolls under it, with a back button. */
    @OptIn(ExperimentalMaterial3Api::class)
    fun Sheet(scrollBehavior: TopAppBarScrollBehavior, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) {
        compose(composer) {
            // The title is empty, so only the back icon shows, and scrollBehavior lets the bar
            // react to the content scrolling under it.
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The content description comes from a string resource, so screen readers
                        // can announce the back button.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_screen_back_button))
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        }
    }

    /** A card announcing a newly earned badge, which the user can close. */
    fun UserBadgeBanner(
        modifier: Modifier?,
        detail: UserBadgeBannerDetail,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        compose(composer) {
            // A null modifier falls back to Modifier. The card always fills the width and has 16dp
            // of outer padding.
            Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the text column the width left over after the close button.
                    Column(modifier = Modifier.weight(1f).padding(16.dp)) {
                        // A badge without a name shows the generic banner title instead.
                        Text(detail.name ?: stringResource(R.string.badges_banner_title))
                        Text(stringResource(R.string.badges_banner_message))
                    }
                    IconButton(onClick = onClose) {
                        Icon(Icons.Default.Close, stringResource(R.string.badges_close))
                    }
                }
            }
        }
    }

    /**
     * Casts the composable lambda to its lowered form, taking a composer and changed flags, so a
     * plain function can call it with the given composer and 0 as the flags.
     */
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
