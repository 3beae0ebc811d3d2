/*
 * Rebuilds parcelled objects of thirty classes through one Parcelable.Creator whose constructor
 * tag picks the class. The deep-link classes' CREATOR fields each wrap a DeepLinkCreator with a
 * fixed tag. createFromParcel must therefore read fields in the order the matching writeToParcel
 * writes them, and one misread shifts every later read. The shared conventions are these: a
 * nullable value is an int flag (0 means null) followed by the value, a list is an int size
 * followed by its elements, and a nullable list puts its flag before the size.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import content.ContentCounter
import content.ContentGroup
import content.ContentPage
import app.order.content.DescriptionContent
import app.order.content.SummaryContent
import evdebex.Empty
import evdebex.Failure
import evdebex.FavouriteWidget
import evdebex.Hidden
import evdebex.Loading
import evdebex.Offline
import evdebex.Refreshing
import app.evdebex.Unavailable
import filter.FilterFlag
import filter.FilterGroup
import filter.FilterMode
import filter.FilterOption
import app.filter.FilterState
import filter.FloatFilter
import app.helpdesk.HelpDeskAction
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import app.model.id.ItemId
import app.model.id.UserId
import kotlinx.parcelize.parcelableCreator
import search.FilterItem
import search.FilterKind
import search.FilterScope
import search.FilterSort
import sync.SyncJob
import sync.SyncRecord
import toggle.ToggleState
import util.OptionKind
import util.OptionList

/**
 * Parcelable.Creator shared by several parcelable classes; [type] selects the class that is read.
 */
class DeepLinkCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Arguments are evaluated left to right, which keeps the sequential reads aligned with the
     * constructor parameters. A null string under !! throws NullPointerException, and an unknown
     * enum name makes valueOf throw IllegalArgumentException. Any tag outside 0 to 28, negative
     * tags included, reads a SyncJob.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // ReferralDeepLink writes a single int 1, so this reads and drops it to move past it
            // before returning the singleton.
            0 -> { parcel.readInt(); ReferralDeepLink }
            // Example: view "x" with map {a=b} is read as "x", flag 1, size 1, "a", "b". Flag 0
            // gives a null map.
            1 -> SettingsDeepLink(parcel.readString()!!, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> HashMap<String, String>(size).also { m -> repeat(size) { m.put(parcel.readString()!!, parcel.readString()!!) } } } })
            2 -> StoreDetailCollaborationDeepLink(parcel.readString()!!)
            3 -> StoreDetailDeepLink(parcel.readString()!!)
            // The optional FilterState comes before the string, so its whole layout is consumed
            // first.
            4 -> ProductFragment(parcel.readInt().let { if (it != 0) FilterState.CREATOR.createFromParcel(parcel) else null }, parcel.readString()!!)
            5 -> UnlockHiddenStoreDeepLink(parcel.readString()!!)
            // The question list has no flag, so it is never null, and size 0 gives an empty list.
            6 -> HelpDeskObject(parcel.readInt(), HelpDeskTopic.valueOf(parcel.readString()!!), parcel.readInt().let { size -> ArrayList<HelpDeskQuestion>(size).also { l -> repeat(size) { l.add(parcelableCreator<HelpDeskQuestion>().createFromParcel(parcel)) } } }, parcel.readInt().let { if (it != 0) Order.CREATOR.createFromParcel(parcel) else null })
            // Parameter order: optional int, optional int list, int, optional int, two optional
            // int lists, two booleans stored as ints (nonzero is true), two optional
            // HelpDeskAction names, a boolean and a string.
            7 -> HelpDeskQuestion(parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Int>(size).also { l -> repeat(size) { l.add(parcel.readInt()) } } } }, parcel.readInt(), parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Int>(size).also { l -> repeat(size) { l.add(parcel.readInt()) } } } }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Int>(size).also { l -> repeat(size) { l.add(parcel.readInt()) } } } }, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt().let { if (it != 0) HelpDeskAction.valueOf(parcel.readString()!!) else null }, parcel.readInt().let { if (it != 0) HelpDeskAction.valueOf(parcel.readString()!!) else null }, parcel.readInt() != 0, parcel.readString()!!)
            8 -> ToggleState(parcel.readInt() != 0)
            // Order: kind, optional sort, boolean, optional scope, boolean, optional Order,
            // boolean, then two strings.
            9 -> FilterItem(FilterKind.valueOf(parcel.readString()!!), parcel.readInt().let { if (it != 0) FilterSort.valueOf(parcel.readString()!!) else null }, parcel.readInt() != 0, parcel.readInt().let { if (it != 0) FilterScope.valueOf(parcel.readString()!!) else null }, parcel.readInt() != 0, parcel.readInt().let { if (it != 0) Order.CREATOR.createFromParcel(parcel) else null }, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)
            // The page list has no flag; it follows a string and two ints.
            10 -> ContentGroup(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt().let { size -> ArrayList<ContentPage>(size).also { l -> repeat(size) { l.add(ContentPage.CREATOR.createFromParcel(parcel)) } } })
            11 -> DescriptionContent(parcel.readInt(), parcel.readInt(), parcel.readInt())
            12 -> ContentCounter(parcel.readInt(), parcel.readInt())
            // After the leading int, all four fields are optional, each behind its own flag.
            // Element objects come from their classes' CREATOR fields.
            13 -> ContentPage(parcel.readInt(), parcel.readInt().takeIf { it != 0 }?.let { DescriptionContent.CREATOR.createFromParcel(parcel) }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Int>(size).also { l -> repeat(size) { l.add(parcel.readInt()) } } } }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<SummaryContent>(size).also { l -> repeat(size) { l.add(SummaryContent.CREATOR.createFromParcel(parcel)) } } } }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<ContentCounter>(size).also { l -> repeat(size) { l.add(ContentCounter.CREATOR.createFromParcel(parcel)) } } } })
            14 -> SummaryContent(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })
            15 -> FavouriteWidget(parcel.readString()!!, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<FavouriteWidgetItem>(size).also { l -> repeat(size) { l.add(FavouriteWidgetItem.CREATOR.createFromParcel(parcel)) } } } })
            // Tags 16 to 21 return singletons after reading and dropping one int, as tag 0 does.
            16 -> { parcel.readInt(); Loading }
            17 -> { parcel.readInt(); Empty }
            18 -> { parcel.readInt(); Failure }
            19 -> { parcel.readInt(); Offline }
            20 -> { parcel.readInt(); Refreshing }
            21 -> { parcel.readInt(); Hidden }
            22 -> Unavailable(parcel.readString()!!)
            23 -> ItemId(parcel.readString()!!)
            24 -> UserId(parcel.readString()!!)
            // A float list with no flag (a size, then the floats), followed by the boolean.
            25 -> FloatFilter(parcel.readInt().let { size -> ArrayList<Float>(size).also { l -> repeat(size) { l.add(parcel.readFloat()) } } }, parcel.readInt() != 0)
            // FloatFilter sits inline without a flag, between the flag names and the option names.
            26 -> FilterState(parcel.readInt() != 0, parcel.readInt().let { size -> ArrayList<FilterFlag>(size).also { l -> repeat(size) { l.add(FilterFlag.valueOf(parcel.readString()!!)) } } }, FloatFilter.CREATOR.createFromParcel(parcel), parcel.readInt().let { size -> ArrayList<FilterOption>(size).also { l -> repeat(size) { l.add(FilterOption.valueOf(parcel.readString()!!)) } } }, parcel.readInt().let { size -> ArrayList<FilterGroup>(size).also { l -> repeat(size) { l.add(FilterGroup.valueOf(parcel.readString()!!)) } } }, parcel.readString()!!, FilterMode.valueOf(parcel.readString()!!), parcel.readInt() != 0)
            27 -> OptionList(parcel.readInt().let { size -> ArrayList<OptionKind>(size).also { l -> repeat(size) { l.add(OptionKind.valueOf(parcel.readString()!!)) } } })
            // SyncRecord and SyncJob read the parcel themselves.
            28 -> SyncRecord(parcel)
            else -> SyncJob(parcel)
        }
    }

    /**
     * Uses the same tag-to-class mapping as createFromParcel, so the array's runtime element type
     * is the chosen class. JVM arrays are covariant, so the cast to Array<Any?> succeeds, and a
     * caller casting back to that class's array type does not fail.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<ReferralDeepLink>(size)
        1 -> arrayOfNulls<SettingsDeepLink>(size)
        2 -> arrayOfNulls<StoreDetailCollaborationDeepLink>(size)
        3 -> arrayOfNulls<StoreDetailDeepLink>(size)
        4 -> arrayOfNulls<ProductFragment>(size)
        5 -> arrayOfNulls<UnlockHiddenStoreDeepLink>(size)
        6 -> arrayOfNulls<HelpDeskObject>(size)
        7 -> arrayOfNulls<HelpDeskQuestion>(size)
        8 -> arrayOfNulls<ToggleState>(size)
        9 -> arrayOfNulls<FilterItem>(size)
        10 -> arrayOfNulls<ContentGroup>(size)
        11 -> arrayOfNulls<DescriptionContent>(size)
        12 -> arrayOfNulls<ContentCounter>(size)
        13 -> arrayOfNulls<ContentPage>(size)
        14 -> arrayOfNulls<SummaryContent>(size)
        15 -> arrayOfNulls<FavouriteWidget>(size)
        16 -> arrayOfNulls<Loading>(size)
        17 -> arrayOfNulls<Empty>(size)
        18 -> arrayOfNulls<Failure>(size)
        19 -> arrayOfNulls<Offline>(size)
        20 -> arrayOfNulls<Refreshing>(size)
        21 -> arrayOfNulls<Hidden>(size)
        22 -> arrayOfNulls<Unavailable>(size)
        23 -> arrayOfNulls<ItemId>(size)
        24 -> arrayOfNulls<UserId>(size)
        25 -> arrayOfNulls<FloatFilter>(size)
        26 -> arrayOfNulls<FilterState>(size)
        27 -> arrayOfNulls<OptionList>(size)
        28 -> arrayOfNulls<SyncRecord>(size)
        else -> arrayOfNulls<SyncJob>(size)
    } as Array<Any?>
}
