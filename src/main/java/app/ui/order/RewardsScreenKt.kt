/*
 * Draws the special rewards list for callers that pass the composer and change flags themselves.
 * The content is a composable lambda run directly with that composer. Everything it shows comes
 * from the parameters, and user actions go back through the three callbacks.
 */
package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rewards.specialrewards.SpecialRewardsViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * The rewards list, for code that composes with an explicit composer.
 */
object RewardsScreenKt {

    /**
     * Shows [rewards] (a spinner while [loading]); a tapped reward goes to [onRewardClick], the
     * back button runs [onBack] and the claim button [onClaim].
     */
    @JvmStatic
    fun RewardsScreen(
        rewards: List<*>,
        loading: Boolean,
        viewModel: SpecialRewardsViewModel,
        onBack: () -> Unit,
        onRewardClick: (Any?) -> Unit,
        onClaim: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxSize()) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.contact_us_back)) }
                // While loading, the spinner sits above the list and the list is still drawn
                // beneath it.
                if (loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                // The weight gives the list the leftover height, so the claim button below stays
                // on screen however long the list is.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // The list arrives untyped, so entries that are not SpecialReward instances
                    // are left out.
                    items(rewards.filterIsInstance<SpecialReward>()) { reward ->
                        Column(modifier = Modifier.fillMaxWidth().clickable { onRewardClick(reward) }.padding(16.dp)) {
                            // A missing store name or reward text shows as an empty line.
                            Text(reward.storeName.orEmpty())
                            Text(reward.rewardFullText.orEmpty())
                        }
                    }
                }
                Button(onClick = onClaim, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.special_rewards_claim)) }
            }
        }
        // Invokes the lambda with the caller's composer and its change flags with the lowest bit
        // set, instead of composing it as a child.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
