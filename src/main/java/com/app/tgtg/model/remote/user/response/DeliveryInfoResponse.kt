package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delivery data of an item: the user's saved address and the rules for its fields.
 */
@Serializable
data class DeliveryInfoResponse(
    @SerialName("user_address") val userAddress: UserAddress? = null,
    @SerialName("address_field_requirements") val addressFieldRequirements: List<AddressFieldSpec>? = null,
) {
    /** Deliveries go to the user's saved address unless another one is chosen. */
    val defaultDeliveryAddress: UserAddress? get() = userAddress
}
