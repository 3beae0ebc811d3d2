package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state after loading failed. */
object Failure : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 18 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Failure> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(18).createFromParcel(parcel) as Failure
        override fun newArray(size: Int) = arrayOfNulls<Failure>(size)
    }
}
