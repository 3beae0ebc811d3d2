package app.deeplink

import android.app.Activity
import android.os.Parcel

/**
 * Opens the favourites tab; fromWidget tells that a widget opened it.
 * Parcelled in the order DeepLinkCreator2 type 11 reads back.
 */
data class FavoritesDeepLink(val fromWidget: Boolean) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 0)

    override val path: String = "stores/map/favorites"

    /** The flag ActionDispatcher passes on as fromWidget. */
    val token: Boolean get() = fromWidget

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (fromWidget) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = DeepLinkCreator2(11)
    }
}
