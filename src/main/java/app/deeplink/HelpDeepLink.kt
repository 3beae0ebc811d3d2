package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the help center.
 * Parcelled in the order DeepLinkCreator2 type 22 reads back.
 */
object HelpDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openHelpCenter

    override val path: String = "help"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "HelpDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(22)
}
