package com.app.tgtg.model.remote.invitation

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order an invitation link points to.
 */
@Serializable
data class OrderDataForInvitation(
    val order: Order? = null,
    /** The store of the order (its page opens from the invitation). */
    @SerialName("store_info") val storeInfo: StoreInformation? = null,
)
