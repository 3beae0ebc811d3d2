package filter

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator

/** A numeric range filter (for example a price range): its bounds and whether it is on. */
class FloatFilter(val values: ArrayList<Float>, val enabled: Boolean) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 25 reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for (e in values) dest.writeFloat(e)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FloatFilter> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(25).createFromParcel(parcel) as FloatFilter
            override fun newArray(size: Int) = arrayOfNulls<FloatFilter>(size)
        }
    }
}
