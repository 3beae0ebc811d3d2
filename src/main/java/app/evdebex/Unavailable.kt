/*
 * Widget state holding only a message. It can be passed through kotlinx serialization under the
 * fixed SerialName, and through an Android Parcel.
 */
package app.evdebex

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.FavouriteWidgetInfo.Unavailable")
data class Unavailable(val message: String): ItemChangedCallback,Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(message)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unavailable> {
            override fun createFromParcel(input: Parcel): Unavailable {
                // The message is the only value writeToParcel stores. The !! throws if a null
                // string is read back.
                val message = input.readString()!!
                return Unavailable(message)
            }
            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }
}
