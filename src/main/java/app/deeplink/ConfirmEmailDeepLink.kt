package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.util.Destination
import app.util.MainActivityLauncher

/**
 * The token is the only parcelled field; the action opens the profile and hands the token to the
 * main screen, which confirms it.
 */
class ConfirmEmailDeepLink(val token: String) : DeepLink() {

    override val action: (Activity) -> Unit
        get() = { activity -> MainActivityLauncher(activity, Destination.PROFILE, token = token).launch() }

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
