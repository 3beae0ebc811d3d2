package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * State of a voucher.
 */
@Serializable
enum class VoucherState {
    ACTIVE, PENDING, USED, EXPIRED
}
