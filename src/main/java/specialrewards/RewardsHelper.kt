package specialrewards

import app.tracking.EventTrackingManager

/** Redeeming of one special reward: [onRedeemed] tells that it is done; [tracker] records it. */
class RewardsHelper(
    val tracker: EventTrackingManager,
    private val viewModel: SpecialRewardsViewModel,
) {
    /** The reward was redeemed: the rewards are loaded again to show its new state. */
    fun onRedeemed() {
        viewModel.loadSpecialRewards()
    }
}
