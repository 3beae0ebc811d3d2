package app.deeplink

import android.app.Activity
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.tracking.EventParam
import app.tracking.TrackingEvent

/**
 * A parsed app link. [path] is the link's path on the share host; running [action] on an activity
 * opens the screen the link points to (by default through [handler]). Links travel between screens
 * as parcels, for example under the splash screen's DEEP_LINK key.
 */
abstract class DeepLink : Parcelable {

    abstract val path: String

    /** What the link does; the default does nothing. */
    open val handler: Function1<Activity, Any?>
        get() = DeepLinkAction.doNothing

    open val action: (AppCompatActivity) -> Unit
        get() = { activity -> handler(activity) }

    open val trackingEvent: TrackingEvent
        get() = TrackingEvent.DEEPLINK_OPENED

    /** Values reported with [trackingEvent]; links that carry a map of values report that map. */
    open val params: Map<*, String?>?
        get() = mapOf(EventParam.DEEPLINK_TYPE to path)
}
