package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens a store, like StoreDetailDeepLink.
 * Parcelled in the order DeepLinkCreator2 type 15 reads back.
 */
data class StoreDeepLink(val storeId: String?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(StoreDetailDeepLink(storeId.orEmpty()), 13)

    override val path: String = "stores/store"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(15)
    }
}
