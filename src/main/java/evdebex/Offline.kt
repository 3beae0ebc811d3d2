package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state without a connection. */
object Offline : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 19 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Offline> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(19).createFromParcel(parcel) as Offline
        override fun newArray(size: Int) = arrayOfNulls<Offline>(size)
    }
}
