/*
 * Describes the badge deep link: its action opens the profile screen whatever the badge id is, and
 * the nullable id alone is parcelled and drives equality, hashing and the string form.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel

class BadgesDeepLink(val badgeId: String?) : DeepLink() {

    override val action: (Activity) -> Unit
        get() = { activity -> DeepLinkAction.openProfile(activity) }

    override val path: String = "me/badge"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(badgeId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgesDeepLink) return false

        if (badgeId != other.badgeId) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing id hashes to 0, which matches equality, since two links with null ids are
        // equal.
        return badgeId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BadgesDeepLink(badgeId=$badgeId)"
    }

    companion object {
        @JvmField val CREATOR = DeepLinkCreator3(28)
    }
}
