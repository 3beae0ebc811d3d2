package app.filter

import android.os.Parcel
import android.os.Parcelable
import app.browse.BrowseViewModel
import app.deeplink.DeepLinkCreator
import filter.FilterFlag
import filter.FilterGroup
import filter.FilterMode
import filter.FilterOption
import filter.FloatFilter
import filters.ItemFilter

/**
 * The filters of browse: sold-out items, diet flags, the price range, pickup times, categories,
 * the search text, list or map, and whether these are the default settings. The browse screens
 * change the sold-out flag, the search, the sort order and the chosen options in place.
 */
class FilterState(
    hideSoldOut: Boolean = false,
    val dietFlags: ArrayList<FilterFlag> = ArrayList(),
    val price: FloatFilter = FloatFilter(ArrayList(), false),
    val pickupOptions: ArrayList<FilterOption> = ArrayList(),
    val categories: ArrayList<FilterGroup> = ArrayList(),
    var searchText: String = "",
    val mode: FilterMode = FilterMode.LIST,
    val isDefault: Boolean = true,
) : Parcelable {

    /**
     * True when sold-out items are left out of the results; a new filter (`FilterState(false)`,
     * the browse tab's reset) shows them, as the reset switch does.
     */
    var hideSoldOut: Boolean = hideSoldOut

    val showSoldOut: Boolean get() = !hideSoldOut

    /** The typed search text (the same as [searchText]). */
    var searchQuery: String
        get() = searchText
        set(value) { searchText = value }

    /** Set when a search was carried in from another screen, to be used once. */
    var hasQuery: Boolean = false

    /** The order of the results. */
    var sortOrder: BrowseViewModel.SortBy = BrowseViewModel.SortBy.RELEVANCE

    /** True when any option narrows the results. */
    fun isFiltered(): Boolean =
        hideSoldOut || dietFlags.isNotEmpty() || pickupOptions.isNotEmpty() || categories.isNotEmpty() || price.enabled

    fun isSearchActive(): Boolean = searchText.isNotEmpty()

    /** A copy to edit without touching this one (the search and sort order included). */
    fun copy(): FilterState = FilterState(
        hideSoldOut, ArrayList(dietFlags), price, ArrayList(pickupOptions), ArrayList(categories), searchText, mode, isDefault,
    ).also {
        it.hasQuery = hasQuery
        it.sortOrder = sortOrder
    }

    /** The filter the main screen applies for this state: its first category. */
    fun toItemFilter(): ItemFilter = ItemFilter(category = categories.firstOrNull()?.name)

    override fun describeContents() = 0

    /** Written in the order DeepLinkCreator type 26 reads them back (enums by name). */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hideSoldOut) 1 else 0)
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
