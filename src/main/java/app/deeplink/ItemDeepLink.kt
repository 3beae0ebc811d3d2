package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.model.id.ItemId

/**
 * Opens an item. The optional params carry the link's query values; "source" names where the link came from ("widget" for the widgets).
 * Parcelled in the order DeepLinkCreator2 type 7 reads back.
 */
data class ItemDeepLink(val itemId: String, override val params: HashMap<String?, String?>?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 6)

    override val path: String = "item"

    /** Where the link came from, e.g. "widget". */
    val source: String? get() = params?.get("source")

    /** Values handed to the item screen as its target location. */
    val extras: HashMap<String?, String?>? get() = params

    override fun describeContents() = 0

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
        val CREATOR = DeepLinkCreator2(7)
    }
}
