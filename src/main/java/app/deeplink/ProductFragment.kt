package app.deeplink

import android.app.Activity
import android.os.Parcel
import app.filter.FilterState

/**
 * Deep link into browse with an optional filter; [mode] "map" opens the map, anything else the list.
 * ActionDispatcher kind 14 carries it out; parcelled in the order DeepLinkCreator type 4 reads.
 */
data class ProductFragment(val filter: FilterState?, val mode: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 14)

    override val path: String
        get() = "browse"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filter.writeToParcel(dest, flags)
        }
        dest.writeString(mode)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator(4)
    }
}
