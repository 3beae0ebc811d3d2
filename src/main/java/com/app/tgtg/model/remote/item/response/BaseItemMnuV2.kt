/*
 * Decodes one manufacturer feed item from JSON and carries it between Android components in a
 * Parcel. writeToParcel writes the eight fields in declaration order, and CREATOR's
 * createFromParcel reads them back in exactly that order, so both sides must change together: a
 * field added or moved on one side only shifts every later read.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One manufacturer item as shown on a feed card. Parcelled by hand so DuoMnuV2 can write and read
 * it inline through [CREATOR].
 */
@Serializable
data class BaseItemMnuV2(
    @SerialName("item_id") val itemId: String,
    @SerialName("name") val itemName: String? = null,
    @SerialName("item_price") val itemPrice: Price? = null,
    @SerialName("item_value") val itemValue: Price? = null,
    @SerialName("available_stock") val availableStock: Int = 0,
    @SerialName("cover_picture") val coverPicture: Picture? = null,
    @SerialName("manufacturer_item_properties") val manufacturerItemProperties: ManufacturerItemProperties = ManufacturerItemProperties(),
    val tags: List<ItemTagInfo>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeString, writeParcelable and writeList record a null as null, so the reader gets null
     * back. itemId and manufacturerItemProperties are non-null here, which is what lets
     * createFromParcel assert them with !!.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(itemName)
        dest.writeParcelable(itemPrice, flags)
        dest.writeParcelable(itemValue, flags)
        dest.writeInt(availableStock)
        dest.writeParcelable(coverPicture, flags)
        dest.writeParcelable(manufacturerItemProperties, flags)
        dest.writeList(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseItemMnuV2> = object : Parcelable.Creator<BaseItemMnuV2> {
            // Each read uses the class loader of the type it expects. Tags come back as an
            // ArrayList cast to List, or as null when null was written.
            override fun createFromParcel(parcel: Parcel) = BaseItemMnuV2(
                itemId = parcel.readString()!!,
                itemName = parcel.readString(),
                itemPrice = parcel.readParcelable(Price::class.java.classLoader),
                itemValue = parcel.readParcelable(Price::class.java.classLoader),
                availableStock = parcel.readInt(),
                coverPicture = parcel.readParcelable(Picture::class.java.classLoader),
                manufacturerItemProperties = parcel.readParcelable(ManufacturerItemProperties::class.java.classLoader)!!,
                tags = parcel.readArrayList(ItemTagInfo::class.java.classLoader) as List<ItemTagInfo>?,
            )

            override fun newArray(size: Int) = arrayOfNulls<BaseItemMnuV2?>(size)
        }
    }
}
