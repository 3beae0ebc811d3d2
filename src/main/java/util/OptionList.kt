package util

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** The options picked from a list, in order. */
class OptionList(val options: ArrayList<OptionKind>) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 27 reads them back (enums by name). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(options.size)
        for (e in options) dest.writeString(e.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionList> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(27).createFromParcel(parcel) as OptionList
            override fun newArray(size: Int) = arrayOfNulls<OptionList>(size)
        }
    }
}
