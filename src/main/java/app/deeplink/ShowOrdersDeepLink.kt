package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the order list, or the order history.
 * Parcelled in the order DeepLinkCreator2 type 14 reads back.
 */
data class ShowOrdersDeepLink(val history: Boolean) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = { activity -> if (history) DeepLinkAction.openOrderHistory(activity) else DeepLinkAction.openOrderList(activity) }

    override val path: String = "orders"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (history) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(14)
    }
}
