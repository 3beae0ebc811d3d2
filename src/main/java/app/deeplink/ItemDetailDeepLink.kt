/*
 * Item details link that is carried out just like an ItemDeepLink built from the same id and
 * params. It is parcelled with the same layout as ItemDeepLink.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.model.id.ItemId

/**
 * Opens the details of an item, like ItemDeepLink.
 * Parcelled in the order DeepLinkCreator2 type 13 reads back.
 */
data class ItemDetailDeepLink(val itemId: String, override val params: HashMap<String?, String?>?) : DeepLink() {
    /**
     * A new ItemDeepLink is built on each read, so dispatcher kind 6 only ever sees the item link
     * type.
     */
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(ItemDeepLink(itemId, params), 6)

    override val path: String = "item/details"

    override fun describeContents() = 0

    /**
     * Writes the id through ItemId, then a 0/1 flag for whether params exist, then the map size
     * and each key and value. DeepLinkCreator2 type 13 must read them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        ItemId(itemId).writeToParcel(out, flags)
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(params.size)
            for ((key, value) in params) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(13)
    }
}
