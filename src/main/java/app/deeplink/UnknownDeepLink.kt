package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * A link the app does not know: opens the main screen.
 * Parcelled in the order DeepLinkCreator2 type 29 reads back.
 */
data class UnknownDeepLink(val link: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openMainActivity

    override val path: String = ""

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(29)
    }
}
