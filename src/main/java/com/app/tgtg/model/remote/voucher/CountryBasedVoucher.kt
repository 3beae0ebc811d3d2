package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher for items of one country, limited by its store filter.
 */
@Serializable
@SerialName("COUNTRY_BASED")
data class CountryBasedVoucher(
    override val id: String,
    override val name: String? = null,
    override val state: VoucherState? = null,
    @SerialName("valid_from_utc") override val validFromUtc: String? = null,
    @SerialName("valid_to_utc") override val validToUtc: String? = null,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("short_description") override val shortDescription: String? = null,
    @SerialName("store_voucher_filter_type") override val storeVoucherFilterType: VoucherFilterType? = null,
) : BasicVoucher()
