/*
 * Carries a store ID for the store deep link, with a handler and a fixed path. It parcels as that
 * single string, which DeepLinkCreator tag 3 reads back into a new instance.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

data class StoreDetailDeepLink(val storeId: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 13)

    override val path: String
        get() = "store"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetailDeepLink> = DeepLinkCreator(3) as Parcelable.Creator<StoreDetailDeepLink>
    }
}
