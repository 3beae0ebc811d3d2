package sharing

import android.graphics.drawable.Drawable

/** An app activity that can receive a share: its icon, its label and its class name. */
class ShareTarget {
    var icon: Drawable? = null
    var label: String? = null
    var activityName: String? = null
}
