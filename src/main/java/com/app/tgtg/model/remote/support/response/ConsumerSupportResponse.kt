package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of a support request: its id and the refund options offered.
 */
@Serializable
data class ConsumerSupportResponse(
    @SerialName("support_request_id") val supportRequestId: String? = null,
    @SerialName("refund_options") val refundOptions: List<RefundType>? = null,
)
