/*
 * Defines the referral deep link as a singleton with a fixed handler and path. It parcels itself
 * as one int, which DeepLinkCreator tag 0 reads and discards before returning the same object.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

object ReferralDeepLink : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = DeepLinkAction.referralHandler

    override val path: String
        get() = "me/referral"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean = this === other || other is ReferralDeepLink

    override fun hashCode(): Int = 2030748729

    override fun toString(): String = "ReferralDeepLink"

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ReferralDeepLink> = DeepLinkCreator(0) as Parcelable.Creator<ReferralDeepLink>
}
