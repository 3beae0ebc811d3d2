package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import app.discover.DiscoverItem
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Base of every item the backend lists: a surprise bag ([Item]), a flash sale ([SeltaRiaItem]), a
 * manufacturer parcel ([ManufacturerItem]) or a donation ([CharityItem]). JSON picks the subclass
 * by its "type" name; an unknown name decodes as [Item] (see the network serializers module).
 */
@Serializable
abstract class BasicItem : DiscoverItem, Parcelable {
    abstract val information: BasicItemInformation
    abstract var store: StoreInformation
    abstract val pickupInterval: PickupInterval
    abstract val pickupLocation: PickupLocation
    abstract val logoPicture: Picture
    abstract val itemState: ItemState
    abstract val itemType: ItemType
    abstract val itemsAvailable: Int
    abstract val itemTags: List<ItemTagInfo>?
    abstract val distance: Double
    abstract var favorite: Boolean
    abstract val soldOutAt: String?
    abstract val matchesFilters: Boolean?
    abstract val nextSalesWindowPurchaseStart: String?
    /** Milliseconds left to collect the item, and the whole collect window when it was listed. */
    abstract val timeLeftToCollect: Long
    abstract val timeToCollect: Long

    @Transient
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null

    /**
     * Sold-out, empty and banned items are never available; otherwise at least one must be left.
     */
    val isItemAvailable: Boolean
        get() = when (itemState) {
            ItemState.SOLD_OUT, ItemState.NO_ITEMS, ItemState.USER_BANNED -> false
            else -> itemsAvailable > 0
        }

    @JvmName("checkItemAvailable")
    fun isItemAvailable(): Boolean = isItemAvailable

    /**
     * The listener hears every later [changeFavorite]; a new one replaces the previous one.
     */
    fun setOnFavoriteChangedListener(listener: (Boolean) -> Unit) {
        onFavoriteChanged = listener
    }

    /** Where the item is collected, which is where the map places it. */
    val itemPosition: com.app.tgtg.model.remote.item.LatLngInfo?
        get() = pickupLocation.latLngInfo

    /** When the item can no longer be bought: the end of its pickup window. */
    fun getPurchaseEnd(): String? = pickupInterval.intervalEnd

    fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
        onFavoriteChanged?.invoke(favorite)
    }

    /**
     * Item type as analytics names it.
     */
    fun itemTypeForTrackingValue(): String = when (itemType) {
        ItemType.MANUFACTURER -> "Manufacturer"
        ItemType.FLASH_SALES -> "Flash_Sales"
        ItemType.CHARITY -> "Charity"
        else -> "Magic_Bag"
    }

    /**
     * Compares what an item card draws, so a list diff rebinds a row only when one of these
     * changed.
     */
    override fun displayedParametersAreEqual(other: DiscoverItem): Boolean =
        other is BasicItem && information == other.information && store == other.store &&
            pickupInterval == other.pickupInterval && itemState == other.itemState &&
            itemsAvailable == other.itemsAvailable && itemTags == other.itemTags &&
            distance == other.distance && favorite == other.favorite
}
