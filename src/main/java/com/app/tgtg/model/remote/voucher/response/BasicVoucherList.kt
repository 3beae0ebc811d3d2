package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.serialization.Serializable

/**
 * The user's vouchers.
 */
@Serializable
data class BasicVoucherList(
    val vouchers: List<BasicVoucher> = emptyList(),
)
