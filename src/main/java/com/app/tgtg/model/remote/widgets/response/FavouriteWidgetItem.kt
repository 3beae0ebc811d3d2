/*
 * Holds one favourite for the home screen widget and makes it Parcelable by writing the whole
 * object as one JSON string. The same generated serializer reads that string back. The parcel
 * therefore carries exactly the fields the serializer knows, with no per-field parcel code to keep
 * in step.
 */
package com.app.tgtg.model.remote.widgets.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A favourite shown on the home screen widget. Parcelled as its JSON form.
 */
@Serializable
data class FavouriteWidgetItem(
    @SerialName("item_id") val itemId: String,
    @SerialName("item_name") val itemName: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    @SerialName("cover_picture") val coverPicture: Picture = Picture(),
    @SerialName("logo_picture") val logoPicture: Picture = Picture(),
    @SerialName("pickup_interval") val pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("item_price") val itemPrice: Price? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single string, so createFromParcel must read exactly one string back at the
        // same position.
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouriteWidgetItem> = object : Parcelable.Creator<FavouriteWidgetItem> {
            // readString()!! throws if the parcel holds null here. A malformed string fails in
            // decodeFromString instead of yielding a partial item.
            override fun createFromParcel(source: Parcel): FavouriteWidgetItem =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int): Array<FavouriteWidgetItem?> = arrayOfNulls(size)
        }
    }
}
