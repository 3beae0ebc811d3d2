package app.rewards.specialrewards

import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.specialrewards.SpecialReward

class RewardSelectionLambda(
    @JvmField val activity: SpecialRewardsActivity,
    @JvmField val visibilityState: MutableState<Boolean>,
    private val index: Int
) : (SpecialReward) -> Unit {

    /** Stores the chosen reward in the view model, publishes it and sets [visibilityState] to true. */
    override fun invoke(reward: SpecialReward) {
        val viewModel = activity.viewModel
        viewModel.setSelectedReward(reward)
        activity.viewModel.showSelectedReward()
        // This is set at once, while the selected-reward emit runs later in a coroutine.
        visibilityState.value = true
    }
}
