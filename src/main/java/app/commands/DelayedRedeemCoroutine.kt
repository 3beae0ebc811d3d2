/*
 * Calls b on the binding, waits 250 ms, then runs finishAnimation; only a confirmed redemption
 * then reloads rewards and tracks it.
 */
package app.commands

import R.d2_2
import androidx.compose.runtime.MutableState
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.tracking.EventParam
import app.tracking.InviteType
import app.tracking.TrackingEvent
import kotlinx.coroutines.delay

suspend fun delayedRedeemCoroutine(
    binding: d2_2,
    finishAnimation: () -> Unit,
    viewModel: SpecialRewardsViewModel,
    redeemedState: MutableState<Boolean>
) {
    binding.b()
    delay(250)
    finishAnimation()
    // Read after the delay, so a claim result arriving during the wait still counts.
    if (redeemedState.value) {
        viewModel.loadSpecialRewards()
        val inviteType = InviteType.BANNER
        viewModel.trackingManager.track(TrackingEvent.SCREEN_SPECIAL_REWARDS, EventParam.REDEEMED, "Yes")
    }
}
