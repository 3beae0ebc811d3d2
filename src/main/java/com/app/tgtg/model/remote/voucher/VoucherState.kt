package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * State of a voucher; [stateString] is the card's state line (a date argument where it has one).
 */
@Serializable
enum class VoucherState(val stateString: Int) {
    ACTIVE(R.string.voucher_valid_until), PENDING(R.string.voucher_valid_from), USED(R.string.voucher_state_used), EXPIRED(R.string.voucher_state_expired)
}
