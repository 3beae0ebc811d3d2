package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * Outcome of a cancel call.
 */
@Serializable
enum class CancelOrderState {
    SUCCESS, ALREADY_CANCELLED, CANCEL_DEADLINE_EXCEEDED
}
