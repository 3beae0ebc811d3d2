package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.di.ActivityNavigator
import app.util.Destination

/**
 * Opens browse for a search.
 * Parcelled in the order DeepLinkCreator2 type 12 reads back.
 */
data class SearchDeepLink(val query: String?) : DeepLink() {
    override val action: (Activity) -> Unit
        get() = { activity -> ActivityNavigator.openDestination(activity, Destination.BROWSE) }

    override val path: String = "search"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(query)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(12)
    }
}
