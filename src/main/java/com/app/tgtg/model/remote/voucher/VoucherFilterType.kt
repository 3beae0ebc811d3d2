package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Whether a voucher's store list names the stores it works in or the ones it does not.
 */
@Serializable
enum class VoucherFilterType {
    WHITELIST, BLACKLIST
}
