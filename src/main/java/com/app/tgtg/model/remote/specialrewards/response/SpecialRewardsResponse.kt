package com.app.tgtg.model.remote.specialrewards.response

import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rewards of the user; null when the server sends none.
 */
@Serializable
data class SpecialRewardsResponse(
    @SerialName("special_rewards") val specialRewards: List<SpecialReward>? = null,
)
