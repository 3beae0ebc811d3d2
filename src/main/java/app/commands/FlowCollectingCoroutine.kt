/*
 * Copies every value that claimEventFlow emits into redeemedState, suspending while the flow stays
 * active.
 */
package app.commands

import androidx.compose.runtime.MutableState
import app.rewards.specialrewards.SpecialRewardsViewModel

suspend fun flowCollectingCoroutine(
    viewModel: SpecialRewardsViewModel,
    redeemedState: MutableState<Boolean>
) {
    viewModel.claimEventFlow.collect { redeemedState.value = it }
}
