/*
 * Carries a settings deep link: a view string and an optional map of string parameters, with a
 * handler and a fixed path. writeToParcel stores the view, then 0 for a missing map, or else 1,
 * the size, and each key and value. This is the layout DeepLinkCreator tag 1 reads back.
 */
package app.deeplink

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable

data class SettingsDeepLink(
    val view: String,
    val deeplinkParametersMap: HashMap<String, String>?,
) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 11)

    override val path: String
        get() = "me/settings/notifications"

    /** The link's query values, handed on to the notification settings screen. */
    @Suppress("UNCHECKED_CAST")
    val deeplinkParameters: HashMap<String, Any>? get() = deeplinkParametersMap as HashMap<String, Any>?

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(view)
        val map = deeplinkParametersMap
        if (map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size must precede the pairs, because the reader repeats that many two-string
            // reads.
            dest.writeInt(map.size)
            for ((key, value) in map) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<SettingsDeepLink> = DeepLinkCreator(1) as Parcelable.Creator<SettingsDeepLink>
    }
}
