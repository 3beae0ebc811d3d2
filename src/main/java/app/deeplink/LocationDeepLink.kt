package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.di.ActivityNavigator

/**
 * Opens the location picker.
 * Parcelled in the order DeepLinkCreator2 type 24 reads back.
 */
object LocationDeepLink : DeepLink() {
    override val action: (Activity) -> Unit
        get() = { activity -> ActivityNavigator.openLocationPicker(activity) }

    override val path: String = "location"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written; the creator reads it back and returns this object.
        out.writeInt(1)
    }

    override fun toString() = "LocationDeepLink"

    @JvmField
    val CREATOR = DeepLinkCreator2(24)
}
