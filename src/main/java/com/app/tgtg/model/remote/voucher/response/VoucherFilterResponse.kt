package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stores a voucher's filter names.
 */
@Serializable
data class VoucherFilterResponse(
    @SerialName("filter_type") val filterType: VoucherFilterType? = null,
    val stores: List<StoreInformation> = emptyList(),
)
