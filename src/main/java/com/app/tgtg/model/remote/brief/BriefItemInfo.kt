/*
 * Holds a short item summary that is read from JSON fields and passed through Android parcels. The
 * parcel layout is a 0/1 flag for itemId, then the id itself when present, then the name and logo
 * URL strings, and CREATOR reads them back in that order.
 */
package com.app.tgtg.model.remote.brief

import android.os.Parcel
import android.os.Parcelable
import app.model.id.ItemId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BriefItemInfo(
    @SerialName("item_id")
    val itemId: ItemId?,
    @SerialName("item_name")
    val itemName: String?,
    @SerialName("logo_url")
    val itemLogoUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BriefItemInfo> =
            object : Parcelable.Creator<BriefItemInfo> {
                override fun createFromParcel(source: Parcel): BriefItemInfo =
                    BriefItemInfo(
                        if (source.readInt() == 0) null else ItemId.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<BriefItemInfo?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The strings are written directly because writeString accepts null, but the id needs an
        // explicit presence flag.
        if (itemId == null) writeInt(0)
        else {
            writeInt(1)
            itemId.writeToParcel(this, flags)
        }
        writeString(itemName)
        writeString(itemLogoUrl)
    }

    override fun describeContents() = 0
}
