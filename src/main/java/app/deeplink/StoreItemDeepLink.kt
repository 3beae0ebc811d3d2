/*
 * Describes a link to one store's item. Running it drops the store id and dispatches an
 * ItemDeepLink with the same item id and params to ActionDispatcher kind 6.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.model.id.ItemId

/**
 * Opens an item of a store.
 * Parcelled in the order DeepLinkCreator2 type 17 reads back.
 */
data class StoreItemDeepLink(val itemId: String, val storeId: String?, override val params: HashMap<String?, String?>?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(ItemDeepLink(itemId, params), 6)

    override val path: String = "store/item"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        ItemId(itemId).writeToParcel(out, flags)
        out.writeString(storeId)
        // Params are written as a presence flag (0 for null, 1 otherwise), then the size and each
        // key/value pair; for example {a=b} writes 1, 1, a, b.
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
        val CREATOR = DeepLinkCreator2(17)
    }
}
