package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The refund the user chose for a support request.
 */
@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("support_request_id") val supportRequestId: String,
    @SerialName("refund_type") val refundType: RefundType,
)
