package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A surprise bag of a store, the default kind of item.
 */
@Serializable
@SerialName("Item")
@Parcelize
data class Item(
    @SerialName("item") override val information: MagicBagItemInformation,
    override var store: StoreInformation = StoreInformation(),
    @SerialName("pickup_interval") override val pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("pickup_location") override val pickupLocation: PickupLocation = PickupLocation(),
    @SerialName("logo_picture") override val logoPicture: Picture = Picture(),
    @SerialName("item_state") override val itemState: ItemState = ItemState.NO_ITEMS,
    @SerialName("item_type") override val itemType: ItemType = ItemType.MAGIC_BAG,
    @SerialName("items_available") override val itemsAvailable: Int = 0,
    @SerialName("item_tags") override val itemTags: List<ItemTagInfo>? = null,
    override val distance: Double = 0.0,
    override var favorite: Boolean = false,
    @SerialName("sold_out_at") override val soldOutAt: String? = null,
    @SerialName("matches_filters") override val matchesFilters: Boolean? = null,
    @SerialName("next_sales_window_purchase_start") override val nextSalesWindowPurchaseStart: String? = null,
    @SerialName("time_left_to_collect") override val timeLeftToCollect: Long = 0L,
    @SerialName("time_to_collect") override val timeToCollect: Long = 0L,
) : BasicItem()
