package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the manufacturer tab; category and item id are kept for tracking.
 * Parcelled in the order DeepLinkCreator2 type 10 reads back.
 */
data class ManufacturerDeepLink(val category: String?, val itemId: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = { activity -> DeepLinkAction.openManufacturer(activity) }

    override val path: String = "manufacturer"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(itemId)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(10)
    }
}
