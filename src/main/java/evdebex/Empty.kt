package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state without favourites. */
object Empty : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 17 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Empty> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(17).createFromParcel(parcel) as Empty
        override fun newArray(size: Int) = arrayOfNulls<Empty>(size)
    }
}
