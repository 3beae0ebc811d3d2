/*
 * Defines the deep link for a discover bucket: its action opens the discover screen, and the
 * filler type is the one field that is parcelled, compared, hashed and reported in the analytics
 * params.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.tracking.EventParam

class BucketDeepLink(val fillerType: String) : DeepLink() {

    override val action: (Activity) -> Unit
        get() = { activity -> DeepLinkAction.openDiscover(activity) }

    override val path: String = "discover/bucket"

    /**
     * Rebuilt on each read; for example, filler type "x" gives DEEPLINK_TYPE to "discover/bucket"
     * and BUCKET to "x".
     */
    override val params: Map<EventParam, String?>
        get() = mapOf(
            EventParam.DEEPLINK_TYPE to path,
            EventParam.BUCKET to fillerType
        )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // DeepLinkCreator2(0) reads this back with !!, which holds because the field is non-null.
        out.writeString(fillerType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BucketDeepLink) return false

        if (fillerType != other.fillerType) return false

        return true
    }

    override fun hashCode(): Int {
        return fillerType.hashCode()
    }

    override fun toString(): String {
        return "BucketDeepLink(fillerType=$fillerType)"
    }

    companion object {
        @JvmField val CREATOR = DeepLinkCreator2(0)
    }
}
