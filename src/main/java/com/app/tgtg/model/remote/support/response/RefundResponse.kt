package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Outcome of a refund choice.
 */
@Serializable
data class RefundResponse(
    val state: String? = null,
    @SerialName("refund_type") val refundType: RefundType? = null,
)
