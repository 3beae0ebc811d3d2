package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the create-order calls. On SUCCESS, order carries the new order id; the address and
 * its field rules come along for delivered items.
 */
@Serializable
data class CreateOrderResponse(
    val state: CreateOrderState? = null,
    val order: Order? = null,
    @SerialName("user_address") val userAddress: UserAddress? = null,
    @SerialName("user_address_field_requirements") val userAddressFieldRequirements: List<AddressFieldSpec>? = null,
) {
    /**
     * Outcome of creating an order.
     */
    @Serializable
    enum class CreateOrderState {
        SUCCESS, CONFIRMED, ALREADY_ORDERED, NOT_ENOUGH_BALANCE, STORE_OUT_OF_STOCK,
        STORE_ONLY_ALLOWS_ONE_QUANTITY
    }
}
