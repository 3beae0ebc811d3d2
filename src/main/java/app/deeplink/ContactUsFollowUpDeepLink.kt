/*
 * Describes the contact-us follow-up deep link for one order: its action opens the help center
 * without using the order id, which is still the only field parcelled, compared, hashed and
 * printed.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel

class ContactUsFollowUpDeepLink(val orderId: String) : DeepLink() {

    override val action: (Activity) -> Unit
        get() = { activity -> DeepLinkAction.openHelpCenter(activity) }

    override val path: String = "contactus/order/followup"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // DeepLinkCreator2(4) reads this back with !!, which the non-null order id always
        // satisfies.
        out.writeString(orderId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUsFollowUpDeepLink) return false

        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    override fun toString(): String {
        return "ContactUsFollowUpDeepLink(orderId=$orderId)"
    }

    companion object {
        @JvmField val CREATOR = DeepLinkCreator2(4)
    }
}
