/*
 * Holds an optional left and right menu item and an optional element type, and is serializable and
 * hand-written Parcelable. writeToParcel writes each field behind an int presence flag: 0 for
 * null, or 1 followed by the value. Creator.createFromParcel reads those flags back in the same
 * order, so any field added or reordered must change in both methods.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("DUO_ITEMS_V2")
data class DuoMnuV2(
    @SerialName("left_item")
    val itemLeft: BaseItemMnuV2?,
    @SerialName("right_item")
    val itemRight: BaseItemMnuV2?,
    @SerialName("type")
    override val elementType: AdapterItemType?
) : ElementMnuV2(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (itemLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemLeft.writeToParcel(dest, flags)
        }
        if (itemRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemRight.writeToParcel(dest, flags)
        }
        if (elementType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name, so valueOf on read throws if that constant is
            // renamed or removed between writing and reading.
            dest.writeString(elementType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuoMnuV2> = Creator()
    }

    class Creator : Parcelable.Creator<DuoMnuV2> {
        override fun createFromParcel(parcel: Parcel) = DuoMnuV2(
            itemLeft = if (parcel.readInt() == 0) {
                null
            } else {
                BaseItemMnuV2.CREATOR.createFromParcel(parcel)
            },
            itemRight = if (parcel.readInt() == 0) {
                null
            } else {
                BaseItemMnuV2.CREATOR.createFromParcel(parcel)
            },
            elementType = if (parcel.readInt() == 0) {
                null
            } else {
                // The !! relies on flag 1 always being followed by a non-null name, as
                // writeToParcel guarantees.
                AdapterItemType.valueOf(parcel.readString()!!)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<DuoMnuV2?>(size)
    }
}
