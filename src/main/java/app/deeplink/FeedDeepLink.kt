package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the discover feed.
 * Parcelled in the order DeepLinkCreator2 type 19 reads back.
 */
object FeedDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openDiscover

    override val path: String = "feed"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "FeedDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(19)
}
