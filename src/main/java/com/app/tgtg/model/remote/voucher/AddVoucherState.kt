package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Outcome of adding a voucher code.
 */
@Serializable
enum class AddVoucherState {
    OK, INVALID, OWN_VOUCHER, NON_BUYER, EXPIRED, INVALID_CAMPAIGN, CAMPAIGN_LIMIT_REACHED,
    NOT_FOUND, INVALID_COUNTRY
}
