package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher and the orders it was used for.
 */
@Serializable
data class VoucherDetailsResponse(
    val voucher: BasicVoucher? = null,
    @SerialName("voucher_usage_details") val voucherUsageDetails: List<VoucherUsageDetail>? = null,
)
