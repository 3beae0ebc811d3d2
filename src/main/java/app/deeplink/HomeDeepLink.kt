package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the main screen.
 * Parcelled in the order DeepLinkCreator2 type 20 reads back.
 */
object HomeDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openMainActivity

    override val path: String = "home"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "HomeDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(20)
}
