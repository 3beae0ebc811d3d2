package app.rewards.specialrewards

import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity

class SpecialRewardsLambda(
    @JvmField val activity: SpecialRewardsActivity,
    private val index: Int
) : Function0<Unit> {

    /** Index 0 and 1 go back through the back-press dispatcher; any other index claims the selected reward. */
    override fun invoke() {
        when (index) {
            // Both indices share the same back behaviour, so registered back callbacks still run.
            0, 1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.viewModel.claimReward()
        }
    }
}
