package content

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A set of content pages shown together, named by [key], with a title and an icon. */
class ContentGroup(
    val key: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val pages: ArrayList<ContentPage>,
) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 10 reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(titleRes)
        dest.writeInt(iconRes)
        dest.writeInt(pages.size)
        for (e in pages) e.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentGroup> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(10).createFromParcel(parcel) as ContentGroup
            override fun newArray(size: Int) = arrayOfNulls<ContentGroup>(size)
        }
    }
}
