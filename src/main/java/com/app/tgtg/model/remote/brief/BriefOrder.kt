package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A short form of an order, kept in the local "BriefOrder" table to notice changes between
 * refreshes; changeState is set locally.
 */
@Serializable
data class BriefOrder(
    @SerialName("order_id") val orderId: String,
    @SerialName("state") val orderState: OrderState? = null,
    @SerialName("order_type") val orderType: OrderType? = null,
    @SerialName("invitation_id") val invitationId: String? = null,
    @SerialName("pickup_interval") val timeInterval: PickupInterval? = null,
    @SerialName("brief_item_info") val briefItemInfo: BriefItemInfo? = null,
    @SerialName("brief_store_info") val briefStoreInfo: BriefStoreInfo? = null,
    @SerialName("brief_rating_info") val briefRatingInfo: BriefRatingInfo? = null,
    @Transient var changeState: BriefOrderChangeState = BriefOrderChangeState.NO_CHANGE,
) {
    companion object {
        /**
         * The brief form of [order] as user [userId] sees it: an order another user collects for
         * them keeps its invitation id, one they collect for someone else is stored by its order id.
         */
        fun orderToBriefOrder(userId: String?, order: Order): BriefOrder = BriefOrder(
            orderId = order.orderId,
            orderState = order.state,
            orderType = order.orderType,
            invitationId = order.invitationId,
            timeInterval = order.pickupInterval,
            briefItemInfo = BriefItemInfo(order.itemId, order.itemName, order.itemLogo?.currentUrl),
            briefStoreInfo = BriefStoreInfo(order.storeId, order.storeNameAndBranch ?: order.storeName),
            briefRatingInfo = BriefRatingInfo(isRateable = order.state == OrderState.REDEEMED && !order.isRated &&
                (order.redeemingUserId == null || order.redeemingUserId == userId)),
        )
    }
}
