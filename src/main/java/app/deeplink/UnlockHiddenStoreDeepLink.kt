/*
 * Carries a code string for this deep link, with a handler and a fixed path. It parcels as that
 * one string, and its CREATOR uses DeepLinkCreator tag 5 to read it back into a new instance.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

data class UnlockHiddenStoreDeepLink(val code: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 15)

    override val path: String
        get() = "unlock/hidden"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<UnlockHiddenStoreDeepLink> = DeepLinkCreator(5) as Parcelable.Creator<UnlockHiddenStoreDeepLink>
    }
}
