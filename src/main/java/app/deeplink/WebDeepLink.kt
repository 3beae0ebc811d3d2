package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.di.ActivityNavigator

/**
 * Opens a web address.
 * Parcelled in the order DeepLinkCreator2 type 21 reads back.
 */
data class WebDeepLink(val url: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = { activity -> ActivityNavigator.openUrl(activity, url) }

    override val path: String = "web"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(21)
    }
}
