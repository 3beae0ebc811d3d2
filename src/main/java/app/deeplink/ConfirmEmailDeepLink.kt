package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * The token is the only parcelled field; the action ignores it and just opens the profile.
 */
class ConfirmEmailDeepLink(val token: String) : DeepLink() {

    override val action: (Activity) -> Unit
        get() = { activity -> DeepLinkAction.openProfile(activity) }

    override val path: String = "email-confirmation"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads this back with a non-null assertion, matching the non-null property.
        out.writeString(token)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmEmailDeepLink) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Equality and hash both depend only on the token, so two links with the same token are
        // interchangeable.
        return token.hashCode()
    }

    override fun toString(): String {
        return "ConfirmEmailDeepLink(token=$token)"
    }

    companion object {
        /**
         * Type 2 in the shared creator reads one string back into this class.
         */
        @JvmField val CREATOR = DeepLinkCreator2(2)
    }

}
