package search

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import com.app.tgtg.model.remote.order.Order

/**
 * An entry of the filter sheet: its kind, sort order and scope, whether it is selected, enabled and
 * shown, the order it refers to (if any), and its key and title.
 */
class FilterItem(
    val kind: FilterKind,
    val sort: FilterSort?,
    val selected: Boolean,
    val scope: FilterScope?,
    val enabled: Boolean,
    val order: Order?,
    val visible: Boolean,
    val key: String,
    val title: String,
) : Parcelable {

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 9 reads them back; a 0 flag marks a null value. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind.name)
        if (sort == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeString(sort.name) }
        dest.writeInt(if (selected) 1 else 0)
        if (scope == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeString(scope.name) }
        dest.writeInt(if (enabled) 1 else 0)
        if (order == null) { dest.writeInt(0) } else { dest.writeInt(1); order.writeToParcel(dest, flags) }
        dest.writeInt(if (visible) 1 else 0)
        dest.writeString(key)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(9).createFromParcel(parcel) as FilterItem
            override fun newArray(size: Int) = arrayOfNulls<FilterItem>(size)
        }
    }
}
