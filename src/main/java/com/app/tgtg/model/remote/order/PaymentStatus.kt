/*
 * Lists the states a payment can be in, serialized by the exact constant names.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * State of a payment.
 */
@Serializable
enum class PaymentStatus {
    AUTHORIZED, CAPTURED, ADDITIONAL_AUTHORIZATION_REQUIRED, REAUTHORIZATION_REQUIRED, FAILED,
    ABORTED, USER_ABORTED
}
