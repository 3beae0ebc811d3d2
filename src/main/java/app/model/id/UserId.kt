/*
 * Wraps a user id string so it serializes under a fixed serial name and travels through Android
 * parcels as that single string.
 */
package app.model.id

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.model.UserId")
@JvmInline
value class UserId(val value: String) : Parcelable {
    override fun toString() = value

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            // Mirrors writeToParcel by reading one string; a null string throws at the non-null
            // assertion.
            override fun createFromParcel(parcel: Parcel) =
                UserId(parcel.readString()!!)

            override fun newArray(size: Int): Array<UserId?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
}
