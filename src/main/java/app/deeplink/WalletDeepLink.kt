package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the profile, where the wallet is shown.
 * Parcelled in the order DeepLinkCreator2 type 28 reads back.
 */
object WalletDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openProfile

    override val path: String = "me/wallet"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "WalletDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(28)
}
