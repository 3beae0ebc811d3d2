/*
 * Tells regular vouchers apart from those of the user referral campaign.
 */
package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.Serializable

/**
 * Kind of voucher.
 */
@Serializable
enum class VoucherType {
    REGULAR, USER_REFERRAL
}
