package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds a voucher code to the user's account.
 */
@Serializable
data class AddVoucherRequest(
    @SerialName("voucher_code") val voucherCode: String,
)
