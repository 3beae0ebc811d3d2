package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state when it shows nothing. */
object Hidden : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 21 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Hidden> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(21).createFromParcel(parcel) as Hidden
        override fun newArray(size: Int) = arrayOfNulls<Hidden>(size)
    }
}
