/*
 * Models a manufacturer search group of the FILL kind, read from JSON and passed between Android
 * components as a Parcelable. The kind is fixed by the constructor default, not read from JSON.
 * writeToParcel and createFromParcel share one field order: the type name, the element count, each
 * element, the title and then the subtitle.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.TypeMnuV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("FILL")
data class ManufacturerSearchGroupFill(
    // The JSON "type" is the class discriminator of GroupMnuV2, so it picks this class and
    // is no field of its own.
    @Transient
    override val groupType: TypeMnuV2 = TypeMnuV2.FILL,
    override val elements: List<ElementMnuV2>,
    @SerialName("title")
    override val groupTitle: String?,
    @SerialName("subtitle")
    override val groupSubtitle: String?
) : GroupMnuV2(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerSearchGroupFill> = object : Parcelable.Creator<ManufacturerSearchGroupFill> {
            override fun createFromParcel(parcel: Parcel): ManufacturerSearchGroupFill {
                // valueOf throws if the string names no TypeMnuV2 constant, and !! throws on null.
                // writeToParcel stores groupType.name here, so a round trip keeps FILL.
                val groupType = TypeMnuV2.valueOf(parcel.readString()!!)
                val elements = mutableListOf<ElementMnuV2>().apply {
                    // The count written first sets how many elements are read, so a count of 3
                    // reads three parcelables in their written order.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(ManufacturerSearchGroupFill::class.java.classLoader)!!)
                    }
                }
                // The title and subtitle are read last, in the order they were written, and either
                // may be null.
                val groupTitle = parcel.readString()
                val groupSubtitle = parcel.readString()
                return ManufacturerSearchGroupFill(
                    groupType = groupType,
                    elements = elements,
                    groupTitle = groupTitle,
                    groupSubtitle = groupSubtitle
                )
            }

            override fun newArray(size: Int): Array<ManufacturerSearchGroupFill?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change here must be mirrored in createFromParcel, or later fields are read from the
     * wrong place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupType.name)
        out.writeInt(elements.size)
        elements.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeString(groupTitle)
        out.writeString(groupSubtitle)
    }
}
