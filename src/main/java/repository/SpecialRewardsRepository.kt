package repository

import app.remote.api.ApiService
import app.rewards.specialrewards.RewardStatus
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import okhttp3.ResponseBody

/**
 * The user's special rewards: loading them and claiming one.
 */
class SpecialRewardsRepository(private val apiService: ApiService) {

    suspend fun getSpecialRewards(): Result<SpecialRewardsResponse> = apiService.getSpecialRewards()

    /** The user's reward with [rewardId]; a failure when they have none with it. */
    suspend fun fetchReward(rewardId: String): Result<SpecialReward> =
        getSpecialRewards().mapCatching { it.specialRewards.orEmpty().first { reward -> reward.id == rewardId } }

    /** Whether the user holds a claimed reward not yet redeemed; false when the rewards can't be loaded. */
    suspend fun hasNewRewards(): Boolean =
        getSpecialRewards().getOrNull()?.specialRewards.orEmpty().any { it.status == RewardStatus.CLAIMED.name }

    /** Claims (redeems) the reward with [rewardId]. */
    suspend fun claimReward(rewardId: String): Result<ResponseBody> = apiService.redeemReward(rewardId)
}
