/*
 * Holds a default delivery address and a list of address field requirements, read from JSON by
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must mirror each other: both fields go in a fixed order, each behind
 * its presence flag, and the list writes its size before its items. A change on one side needs the
 * same change on the other.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.AddressFieldSpec
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DeliveryAddressInfoResponse(
    @SerialName("default_user_delivery_address")
    val defaultUserDeliveryAddress: UserAddress? = null,
    @SerialName("address_field_requirements")
    val addressFieldRequirements: List<AddressFieldSpec>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (defaultUserDeliveryAddress == null) {
             out.writeInt(0)
        } else {
            out.writeInt(1)
            defaultUserDeliveryAddress.writeToParcel(out, flags)
        }
        if (addressFieldRequirements == null) out.writeInt(0) else {
            out.writeInt(1)
            // The count tells the reader how many items to read; a two-item list writes 1, then 2,
            // then each item's own data.
            out.writeInt(addressFieldRequirements.size)
            for (item in addressFieldRequirements) {
                item.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DeliveryAddressInfoResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddressInfoResponse {
            // A 0 flag yields null and reads nothing more for that field, so the next readInt
            // lands on the list's flag.
            val address: UserAddress? = if (parcel.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(parcel)
            val requirements: List<AddressFieldSpec>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list: MutableList<AddressFieldSpec> = mutableListOf()
                var i = 0
                // Runs exactly size times; a size of 0 gives an empty list that is not null.
                while (i != size) {
                    list.add(kotlinx.parcelize.parcelableCreator<AddressFieldSpec>().createFromParcel(parcel))
                    i++
                }
                list
            }
            return DeliveryAddressInfoResponse(address, requirements)
        }

        override fun newArray(size: Int): Array<DeliveryAddressInfoResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressInfoResponse> = Creator()
    }
}
