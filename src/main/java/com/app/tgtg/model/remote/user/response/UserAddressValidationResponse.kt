package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which address fields are missing or invalid; both null when the address is fine.
 */
@Serializable
data class UserAddressValidationResponse(
    @SerialName("missing_fields") val missingFields: List<AddressField>? = null,
    @SerialName("invalid_fields") val invalidFields: List<AddressField>? = null,
    /** Fields the server accepted but doubts (a street it does not know, say); the user confirms them. */
    @SerialName("doubtful_fields") val doubtfulFields: List<AddressField>? = null,
)
