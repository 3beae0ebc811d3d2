package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Outcome of a redeem call.
 */
@Serializable
enum class RedeemState {
    SUCCESS, ALREADY_REDEEMED, FAILED
}
