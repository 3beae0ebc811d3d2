package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * A voucher of the user. JSON picks the kind by "type": a voucher for an amount of money
 * ([CurrencyBasedVoucher]) or one for a country's items ([CountryBasedVoucher]).
 */
@Serializable
sealed class BasicVoucher {
    abstract val id: String
    abstract val name: String?
    abstract val state: VoucherState?
    abstract val validFromUtc: String?
    abstract val validToUtc: String?

    @JvmName("idOf")
    fun getId(): String = id
}
