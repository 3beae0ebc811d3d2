/*
 * Defines the contact-us deep link as a singleton that opens the help center through the shared
 * action; with no data to carry, it writes a placeholder int to the parcel.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel

object ContactUsDeepLink : DeepLink() {

    override val action: (Activity) -> Unit
        get() = DeepLinkAction.openHelpCenter

    override val path: String = "contactus"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // DeepLinkCreator2(3) reads and discards this int to keep the parcel position in step.
        out.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsDeepLink) return false
        return true
    }

    override fun hashCode(): Int = 1557979214

    override fun toString() = "ContactUsDeepLink"

    @JvmField val CREATOR = DeepLinkCreator2(3)
}
