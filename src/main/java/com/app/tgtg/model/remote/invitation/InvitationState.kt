package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.Serializable

/**
 * State of an invitation to collect someone else's order.
 */
@Serializable
enum class InvitationState {
    PENDING, ACCEPTED, FULFILLED, RETURNED, DISABLED, REGRETTED
}
