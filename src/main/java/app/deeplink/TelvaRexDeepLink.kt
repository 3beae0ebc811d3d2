package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the TelvaRex impact screen.
 * Parcelled in the order DeepLinkCreator2 type 8 reads back.
 */
object TelvaRexDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openTelvaRex

    override val path: String = "me/impact/telvarex"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "TelvaRexDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(8)
}
