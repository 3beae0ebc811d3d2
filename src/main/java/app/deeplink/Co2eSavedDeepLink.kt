package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the CO2e saved screen.
 * Parcelled in the order DeepLinkCreator2 type 1 reads back.
 */
object Co2eSavedDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openCo2eSaved

    override val path: String = "me/impact/co2e"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "Co2eSavedDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(1)
}
