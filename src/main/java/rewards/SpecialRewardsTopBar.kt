/*
 * Draws the special rewards screen's top app bar, with a title and a back arrow that sends a back
 * press to the screen's activity. invoke skips when nothing changed and otherwise composes the
 * bar.
 */
package rewards

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.profile.ui.SpecialRewardsScreen
import com.app.tgtg.R

/** Lowered top bar of the special rewards screen, called with the composer by hand; kind 0. */
class SpecialRewardsTopBar(
    private val screen: SpecialRewardsScreen,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Low bits equal to 2 mean the parameters are unchanged, so a skipping composer reuses the
        // bar it drew before.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val bar: @Composable () -> Unit = { TopBar() }
        (bar as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar() {
        // The back arrow goes through the activity's back-pressed dispatcher, so back callbacks
        // registered there get the press before the default handling.
        TopAppBar(
            title = { Text(stringResource(R.string.special_rewards_title)) },
            navigationIcon = {
                IconButton(onClick = { screen.requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_screen_back_button))
                }
            },
        )
    }
}
