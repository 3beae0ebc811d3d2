package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the user would buy the same item again.
 */
@Serializable
data class WouldBuyAgainRequest(
    @SerialName("would_buy_again") val wouldBuyAgain: Boolean,
)
