package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens browse as a map (mode "map") or as a list.
 * Parcelled in the order DeepLinkCreator2 type 23 reads back.
 */
data class MapDeepLink(val mode: String?, val fromWidget: Boolean) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 7)

    override val path: String = "stores"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mode)
        out.writeInt(if (fromWidget) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(23)
    }
}
