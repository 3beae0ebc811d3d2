package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the order after a purchase.
 * Parcelled in the order DeepLinkCreator2 type 27 reads back.
 */
data class PostPurchaseDeepLink(val orderId: String?, val source: String?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(OrderDeepLink(orderId), 8)

    override val path: String = "postpurchase"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(27)
    }
}
