package app.order.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.deeplink.DeepLinkCreator

/**
 * A paragraph of an order help page: the text [textRes] with one link whose label is [linkRes] and
 * whose address is the string [linkTextRes].
 */
class DescriptionContent(
    @StringRes val textRes: Int,
    @StringRes val linkRes: Int,
    @StringRes val linkTextRes: Int,
) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textRes)
        dest.writeInt(linkRes)
        dest.writeInt(linkTextRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DescriptionContent> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(11).createFromParcel(parcel) as DescriptionContent
            override fun newArray(size: Int) = arrayOfNulls<DescriptionContent>(size)
        }
    }
}
