package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** Favourites widget state while its data loads. */
object Loading : Parcelable {

    override fun describeContents() = 0

    /** A placeholder int, which DeepLinkCreator type 16 reads back before returning this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Loading> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(16).createFromParcel(parcel) as Loading
        override fun newArray(size: Int) = arrayOfNulls<Loading>(size)
    }
}
