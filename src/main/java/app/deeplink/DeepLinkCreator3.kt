package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator of the badge (type 28) and blog (type 29) links; each branch reads what that
 * link's writeToParcel wrote.
 */
class DeepLinkCreator3(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            28 -> BadgesDeepLink(parcel.readString())
            else -> { parcel.readInt(); BlogDeepLink }
        }

    override fun newArray(size: Int): Array<out Any?> =
        when (type) {
            28 -> arrayOfNulls<BadgesDeepLink>(size)
            else -> arrayOfNulls<BlogDeepLink>(size)
        }
}
