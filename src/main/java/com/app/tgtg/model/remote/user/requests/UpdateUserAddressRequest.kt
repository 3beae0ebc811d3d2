package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the delivery address update call.
 */
@Serializable
data class UpdateUserAddressRequest(
    @SerialName("user_address") val userAddress: UserAddress,
)
