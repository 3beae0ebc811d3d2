/*
 * Rebuilds deep links from a parcel: type selects the class to read, and each branch mirrors that
 * class's writeToParcel. Singletons consume a placeholder and return their shared instance, while
 * the item-based links also read an item id and an optional string map. newArray gives typed null
 * arrays under the same type mapping.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.model.id.ItemId

class DeepLinkCreator2(private val type: Int) : Parcelable.Creator<Any> {
    /**
     * Fields must be read in exactly the order and types writeToParcel wrote them; reading one too
     * many or too few shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            // The !! throws NullPointerException if a null string was written, so types 0, 2 and 4
            // need a non-null field.
            0 -> BucketDeepLink(parcel.readString()!!)
            // Singletons consume the placeholder int their writeToParcel wrote, then return the
            // one shared instance instead of building a new object.
            1 -> { parcel.readInt(); Co2eSavedDeepLink }
            2 -> ConfirmEmailDeepLink(parcel.readString()!!)
            3 -> { parcel.readInt(); ContactUsDeepLink }
            4 -> ContactUsFollowUpDeepLink(parcel.readString()!!)
            5 -> OrderDeepLink(parcel.readString())
            6 -> { parcel.readInt(); ProfileDeepLink }
            7 -> {
                // The item id is read first through its own creator and then unwrapped to its
                // value.
                val itemId = ItemId.CREATOR.createFromParcel(parcel).value
                // A non-zero flag means the entry count and the key/value pairs follow
                var map: HashMap<String?, String?>? = null
                // For example, flag 1 and size 2 followed by "a", "x", "b", "y" give {a=x, b=y};
                // flag 0 leaves the map null and reads no count. A repeated key keeps its last
                // value.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    map = HashMap(size)
                    for (i in 0 until size) map[parcel.readString()] = parcel.readString()
                }
                ItemDeepLink(itemId, map)
            }
            8 -> { parcel.readInt(); TelvaRexDeepLink }
            9 -> { parcel.readInt(); ImpactDeepLink }
            // Arguments are evaluated left to right, so the first string read goes to the first
            // parameter.
            10 -> ManufacturerDeepLink(parcel.readString(), parcel.readString())
            // Booleans travel as ints, and any non-zero value reads as true.
            11 -> FavoritesDeepLink(parcel.readInt() != 0)
            12 -> SearchDeepLink(parcel.readString())
            13 -> {
                val itemId = ItemId.CREATOR.createFromParcel(parcel).value
                var map: HashMap<String?, String?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    map = HashMap(size)
                    for (i in 0 until size) map[parcel.readString()] = parcel.readString()
                }
                ItemDetailDeepLink(itemId, map)
            }
            14 -> ShowOrdersDeepLink(parcel.readInt() != 0)
            15 -> StoreDeepLink(parcel.readString())
            16 -> PaymentDeepLink(parcel.readString())
            17 -> {
                val itemId = ItemId.CREATOR.createFromParcel(parcel).value
                // Here a text string sits between the item id and the map flag.
                val text = parcel.readString()
                var map: HashMap<String?, String?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    map = HashMap(size)
                    for (i in 0 until size) map[parcel.readString()] = parcel.readString()
                }
                StoreItemDeepLink(itemId, text, map)
            }
            18 -> CategoryDeepLink(parcel.readString())
            19 -> { parcel.readInt(); FeedDeepLink }
            20 -> { parcel.readInt(); HomeDeepLink }
            21 -> WebDeepLink(parcel.readString())
            22 -> { parcel.readInt(); HelpDeepLink }
            23 -> MapDeepLink(parcel.readString(), parcel.readInt() != 0)
            24 -> { parcel.readInt(); LocationDeepLink }
            25 -> { parcel.readInt(); SettingsDeepLink }
            // Unlike the other singletons, this one discards a string rather than an int.
            26 -> { parcel.readString(); ReferralDeepLink }
            27 -> PostPurchaseDeepLink(parcel.readString(), parcel.readString())
            28 -> { parcel.readInt(); WalletDeepLink }
            else ->  UnknownDeepLink(parcel.readString())
        }

    /**
     * Builds an array of nulls typed to the class chosen by type, falling back to UnknownDeepLink
     * for any type outside 0 to 28, as createFromParcel does.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (type) {
            0 -> arrayOfNulls<BucketDeepLink>(size)
            1 -> arrayOfNulls<Co2eSavedDeepLink>(size)
            2 -> arrayOfNulls<ConfirmEmailDeepLink>(size)
            3 -> arrayOfNulls<ContactUsDeepLink>(size)
            4 -> arrayOfNulls<ContactUsFollowUpDeepLink>(size)
            5 -> arrayOfNulls<OrderDeepLink>(size)
            6 -> arrayOfNulls<ProfileDeepLink>(size)
            7 -> arrayOfNulls<ItemDeepLink>(size)
            8 -> arrayOfNulls<TelvaRexDeepLink>(size)
            9 -> arrayOfNulls<ImpactDeepLink>(size)
            10 -> arrayOfNulls<ManufacturerDeepLink>(size)
            11 -> arrayOfNulls<FavoritesDeepLink>(size)
            12 -> arrayOfNulls<SearchDeepLink>(size)
            13 -> arrayOfNulls<ItemDetailDeepLink>(size)
            14 -> arrayOfNulls<ShowOrdersDeepLink>(size)
            15 -> arrayOfNulls<StoreDeepLink>(size)
            16 -> arrayOfNulls<PaymentDeepLink>(size)
            17 -> arrayOfNulls<StoreItemDeepLink>(size)
            18 -> arrayOfNulls<CategoryDeepLink>(size)
            19 -> arrayOfNulls<FeedDeepLink>(size)
            20 -> arrayOfNulls<HomeDeepLink>(size)
            21 -> arrayOfNulls<WebDeepLink>(size)
            22 -> arrayOfNulls<HelpDeepLink>(size)
            23 -> arrayOfNulls<MapDeepLink>(size)
            24 -> arrayOfNulls<LocationDeepLink>(size)
            25 -> arrayOfNulls<SettingsDeepLink>(size)
            26 -> arrayOfNulls<ReferralDeepLink>(size)
            27 -> arrayOfNulls<PostPurchaseDeepLink>(size)
            28 -> arrayOfNulls<WalletDeepLink>(size)
            else -> arrayOfNulls<UnknownDeepLink>(size)
        }
}
