package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * What an authorization payload carries.
 */
@Serializable
enum class AuthPayloadType {
    ADYEN_AUTH_PAYLOAD, SATISPAY_AUTH_PAYLOAD, VOUCHER_AUTH_PAYLOAD, CHARITY_AUTH_PAYLOAD
}
