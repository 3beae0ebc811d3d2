package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state while it refreshes. */
object Refreshing : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 20 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Refreshing> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(20).createFromParcel(parcel) as Refreshing
        override fun newArray(size: Int) = arrayOfNulls<Refreshing>(size)
    }
}
