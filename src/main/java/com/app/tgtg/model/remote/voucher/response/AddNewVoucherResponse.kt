package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import kotlinx.serialization.Serializable

/**
 * Outcome of adding a voucher code and, on OK, the voucher.
 */
@Serializable
data class AddNewVoucherResponse(
    val state: AddVoucherState? = null,
    val type: VoucherType? = null,
    val voucher: BasicVoucher? = null,
)
