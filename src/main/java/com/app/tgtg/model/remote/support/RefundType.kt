/*
 * Names three refund outcomes: a voucher, a refund to the original payment, or a refusal.
 */
package com.app.tgtg.model.remote.support

enum class RefundType {
    VOUCHER,
    ORIGINAL_PAYMENT,
    REFUSE_REFUND
}
