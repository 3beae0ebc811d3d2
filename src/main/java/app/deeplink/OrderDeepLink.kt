package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens one order; manufacturer orders open the manufacturer order screen. Only the order id is parcelled.
 * Parcelled in the order DeepLinkCreator2 type 5 reads back.
 */
data class OrderDeepLink(val orderId: String?, val isManufacturer: Boolean = false) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 8)

    override val path: String = "order"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(5)
    }
}
