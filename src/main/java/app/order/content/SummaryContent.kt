package app.order.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import app.deeplink.DeepLinkCreator

/**
 * The rows of an order summary block. Each resource is shown after its own label; [secondValue] is
 * plain text and [fifthValueRes] may be left out.
 */
class SummaryContent(
    @StringRes val labelRes: Int,
    @StringRes val firstValueRes: Int,
    val secondValue: String,
    @StringRes val thirdValueRes: Int,
    @StringRes val fourthValueRes: Int,
    @StringRes val fifthValueRes: Int?,
) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator reads them back; a null last value is a 0 flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelRes)
        dest.writeInt(firstValueRes)
        dest.writeString(secondValue)
        dest.writeInt(thirdValueRes)
        dest.writeInt(fourthValueRes)
        if (fifthValueRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fifthValueRes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SummaryContent> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(14).createFromParcel(parcel) as SummaryContent
            override fun newArray(size: Int) = arrayOfNulls<SummaryContent>(size)
        }
    }
}
