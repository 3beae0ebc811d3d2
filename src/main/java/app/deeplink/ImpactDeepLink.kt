package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the profile, where the impact is shown.
 * Parcelled in the order DeepLinkCreator2 type 9 reads back.
 */
object ImpactDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openProfile

    override val path: String = "me/impact"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "ImpactDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(9)
}
