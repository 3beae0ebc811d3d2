/*
 * Acts as a composable content slot written as a plain function object taking padding, a composer
 * and change flags. invoke either keeps what was drawn before or runs Content on the caller's
 * composer. Content reads the rewards from an untyped State and lists them below the profile's
 * latest badge.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.ui.SpecialRewardsScreen
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * Lowered content of a screen scaffold, called with the inner padding and the composer by hand;
 * kind 3 is the special rewards screen: the latest badge, then the rewards or a note that there
 * are none.
 */
class ContentLambda(
    private val screen: SpecialRewardsScreen,
    private val profilePage: ProfilePageResponse?,
    private val expanded: MutableState<Boolean>,
    private val selected: MutableIntState,
    private val rewardsState: State<*>,
    private val kind: Int,
) : (PaddingValues, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When the flags masked with 81 equal 16 and the composer reports skipping, nothing is
        // recomposed.
        if ((changed and 81) == 16 && composer.skipping) {
            // skipToGroupEnd keeps the previously composed UI in place of running Content.
            composer.skipToGroupEnd()
            return
        }
        // A composable lambda can be invoked as (Composer, Int) -> Unit, which runs Content inside
        // the caller's composition.
        val content: @Composable () -> Unit = { Content(padding) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Content(padding: PaddingValues) {
        // The state's value is untyped. Anything that is not a List, null included, counts as no
        // rewards and shows the empty note.
        val rewards = rewardsState.value as? List<*> ?: emptyList<Any?>()
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The badge line appears only when both the page and its latestBadge are present; it
            // shows the badge's toString text.
            profilePage?.latestBadge?.let { Text(it.toString()) }
            if (rewards.isEmpty()) {
                Text(stringResource(R.string.special_rewards_empty))
            } else {
                // One Text per reward, in list order, each showing the entry's toString text.
                rewards.forEach { Text(it.toString()) }
            }
        }
    }
}
