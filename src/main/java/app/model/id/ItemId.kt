/*
 * Wraps an item id string so it serializes under a fixed serial name and crosses Android parcels
 * as that one string.
 */
package app.model.id

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.model.ItemId")
@JvmInline
value class ItemId(val value: String) : Parcelable {
    override fun toString() = value

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemId> {
            // Reads back the single string that writeToParcel wrote; a null there fails the
            // non-null assertion.
            override fun createFromParcel(parcel: Parcel) =
                ItemId(parcel.readString()!!)

            override fun newArray(size: Int): Array<ItemId?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
}
