package content

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import androidx.annotation.StringRes

/** A figure on a content page: the value text [valueRes] with its label [labelRes]. */
class ContentCounter(@StringRes val valueRes: Int, @StringRes val labelRes: Int) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 12 reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(valueRes)
        dest.writeInt(labelRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentCounter> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(12).createFromParcel(parcel) as ContentCounter
            override fun newArray(size: Int) = arrayOfNulls<ContentCounter>(size)
        }
    }
}
