package evdebex

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem

/** Favourites widget state with content: its title and the favourite items to show. */
class FavouriteWidget(val title: String, val items: ArrayList<FavouriteWidgetItem>?) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 15 reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (e in items) e.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavouriteWidget> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(15).createFromParcel(parcel) as FavouriteWidget
            override fun newArray(size: Int) = arrayOfNulls<FavouriteWidget>(size)
        }
    }
}
