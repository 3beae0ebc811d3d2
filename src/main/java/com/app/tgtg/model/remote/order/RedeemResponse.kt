package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Answer of the redeem call.
 */
@Serializable
data class RedeemResponse(
    val state: RedeemState? = null,
)
