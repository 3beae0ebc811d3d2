package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * Money side of a cancelled or refunded order.
 */
@Serializable
enum class PaymentState {
    REFUND_PENDING, REFUNDED, VOUCHER_REINSTATED
}
