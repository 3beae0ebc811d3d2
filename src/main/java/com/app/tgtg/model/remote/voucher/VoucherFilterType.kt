package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * Whether a voucher's store list names the stores it works in or the ones it does not;
 * [filterString] is the string resource that heads that list.
 */
@Serializable
enum class VoucherFilterType(val filterString: Int) {
    WHITELIST(R.string.voucher_filter_whitelist), BLACKLIST(R.string.voucher_filter_blacklist)
}
