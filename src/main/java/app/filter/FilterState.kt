package app.filter

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkCreator
import filter.FilterFlag
import filter.FilterGroup
import filter.FilterMode
import filter.FilterOption
import filter.FloatFilter
import filters.ItemFilter

/**
 * The filters of browse: sold-out items, diet flags, the price range, pickup times, categories,
 * the search text, list or map, and whether these are the default settings.
 */
class FilterState(
    val showSoldOut: Boolean,
    val dietFlags: ArrayList<FilterFlag>,
    val price: FloatFilter,
    val pickupOptions: ArrayList<FilterOption>,
    val categories: ArrayList<FilterGroup>,
    val searchText: String,
    val mode: FilterMode,
    val isDefault: Boolean,
) : Parcelable {

    /** The filter the main screen applies for this state: its first category. */
    fun toItemFilter(): ItemFilter = ItemFilter(category = categories.firstOrNull()?.name)

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 26 reads them back (enums by name). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showSoldOut) 1 else 0)
        dest.writeInt(dietFlags.size)
        for (e in dietFlags) dest.writeString(e.name)
        price.writeToParcel(dest, flags)
        dest.writeInt(pickupOptions.size)
        for (e in pickupOptions) dest.writeString(e.name)
        dest.writeInt(categories.size)
        for (e in categories) dest.writeString(e.name)
        dest.writeString(searchText)
        dest.writeString(mode.name)
        dest.writeInt(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterState> {
            override fun createFromParcel(parcel: Parcel) = DeepLinkCreator(26).createFromParcel(parcel) as FilterState
            override fun newArray(size: Int) = arrayOfNulls<FilterState>(size)
        }
    }
}
