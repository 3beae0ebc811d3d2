/*
 * Parcels one content page by hand: the title id first, then each optional part as a presence flag
 * followed by its data, with the description, summaries and counters writing themselves into the
 * same parcel. Unparcelling goes through the shared creator with type 13, so the write order here
 * and that creator must change together.
 */
package content

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import androidx.annotation.StringRes
import app.order.content.DescriptionContent
import app.order.content.SummaryContent

/**
 * One page of a content group: a title, an optional paragraph, images, summary rows and counters.
 */
class ContentPage(
    @StringRes val titleRes: Int,
    val description: DescriptionContent?,
    val imageRes: ArrayList<Int>?,
    val summaries: ArrayList<SummaryContent>?,
    val counters: ArrayList<ContentCounter>?,
) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 13 reads them back; a 0 flag marks a null value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The description writes its own fields inline right after the flag, so its layout is
            // part of this page's layout.
            description.writeToParcel(dest, flags)
        }
        if (imageRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many to take; two images
            // a and b give 1, 2, a, b, an empty list gives 1, 0, and a null list gives only 0.
            dest.writeInt(imageRes.size)
            for (e in imageRes) dest.writeInt(e)
        }
        if (summaries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(summaries.size)
            for (e in summaries) e.writeToParcel(dest, flags)
        }
        if (counters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(counters.size)
            for (e in counters) e.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentPage> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(13).createFromParcel(parcel) as ContentPage
            override fun newArray(size: Int) = arrayOfNulls<ContentPage>(size)
        }
    }
}
