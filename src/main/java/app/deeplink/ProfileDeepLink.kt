package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the profile tab.
 * Parcelled in the order DeepLinkCreator2 type 6 reads back.
 */
object ProfileDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openProfile

    override val path: String = "me"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "ProfileDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(6)
}
