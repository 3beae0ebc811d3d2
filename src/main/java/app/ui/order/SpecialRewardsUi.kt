/*
 * Draws the special rewards list with only a cancel action, for callers that pass the composer
 * themselves. The content lambda reads the rewards and callbacks from the parameters and runs
 * directly with the given composer.
 */
package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rewards.specialrewards.SpecialRewardsViewModel
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/** Special-rewards screens, called from lowered Compose code with the composer passed by hand. */
object SpecialRewardsUi {

    /**
     * The list of [rewards] (null while none are loaded) with a back action; a tap on a reward
     * hands it to [onRewardClick].
     */
    @JvmStatic
    fun SpecialRewardsScreen(
        rewards: List<SpecialReward>?,
        viewModel: SpecialRewardsViewModel,
        onBack: () -> Unit,
        onRewardClick: (SpecialReward) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxSize()) {
                // The back button is labelled with the platform's cancel text.
                TextButton(onClick = onBack) { Text(stringResource(android.R.string.cancel)) }
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // A null list, as before loading, shows no rows instead of failing.
                    items(rewards.orEmpty()) { reward ->
                        Column(modifier = Modifier.fillMaxWidth().clickable { onRewardClick(reward) }.padding(16.dp)) {
                            // A null store name or reward text becomes an empty line.
                            Text(text = reward.storeName.orEmpty())
                            Text(text = reward.rewardFullText.orEmpty())
                        }
                    }
                }
            }
        }
        // Runs the content with the caller's composer, setting the lowest bit of its change flags
        // first.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
