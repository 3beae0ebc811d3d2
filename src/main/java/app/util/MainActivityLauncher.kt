/*
 * Collects the settings for opening the main screen and then, in one launch call, packs them into
 * an Intent, starts the main activity and closes the calling one. Callers set mutable fields such
 * as itemId, fromWidget or popupForMain before calling launch, since launch reads them only at
 * that moment. The enterAnimation, exitAnimation and trackingSource properties read and write the
 * same backing fields as enterAnim, exitAnim and toDeliveryFrom.
 */
package app.util

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import filters.ItemFilter
import app.navigation.ActivityTransitions.customAnimation as customAnimationBundle
import popup.PopupType

class MainActivityLauncher(
    val activity: Activity,
    var destination: Destination = Destination.DEFAULT,
    var action: Action = Action.NONE,
    val filter: ItemFilter? = null,
    val token: String? = null,
    var animated: Boolean = true,
    val shouldLookForUpdate: Boolean = false,
) {
    var clearTask: Boolean = false
    val newTask: Boolean = false
    var enterAnim: Int = 2130772026
    var exitAnim: Int = 2130772032

    /** The same as [enterAnim] and [exitAnim]. */
    var enterAnimation: Int
        get() = enterAnim
        set(value) {
            enterAnim = value
        }
    var exitAnimation: Int
        get() = exitAnim
        set(value) {
            exitAnim = value
        }
    var itemId: String? = null
    var fromWidget: Boolean? = null
    var toDeliveryFrom: String? = null

    /** Where the user came from, for the tracking of the opened tab; kept in [toDeliveryFrom]. */
    var trackingSource: String?
        get() = toDeliveryFrom
        set(value) {
            toDeliveryFrom = value
        }
    var popupForMain: PopupType = PopupType.NONE
    val mystoreUrl: String? = null

    constructor(activity: Activity) : this(activity, Destination.DEFAULT)

    /** Opens the main screen with [launchAction] (the splash screen passes SHOW_SPLASH). */
    constructor(activity: Activity, launchAction: Action) : this(activity, Destination.DEFAULT, launchAction)

    fun launch() {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra("DESTINATION", destination)
            .putExtra("ACTION", action)
            .putExtra("FILTER", filter)
            .putExtra("TOKEN", token)
            .putExtra("FROM_WIDGET", fromWidget)
            .putExtra("TO_DELIVERY_FROM", toDeliveryFrom)
            .putExtra("ID", itemId)
            .putExtra("SHOULD_LOOK_FOR_UPDATE", shouldLookForUpdate)
            .putExtra("MYSTORE_URL", mystoreUrl)
        if (newTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The popup extra is added only when one was chosen, so by default the main screen finds
        // no such key.
        if (popupForMain != PopupType.NONE) {
            intent.putExtra("popupFromOrder", popupForMain)
        }
        // With animation on, the transition goes in as the start options bundle built from the two
        // stored values.
        if (animated) {
            activity.startActivity(intent, customAnimationBundle(activity, enterAnim, exitAnim))
        } else {
            activity.startActivity(intent)
        }
        // finishAffinity also closes the activities below the caller that share its affinity,
        // while finish closes only the caller.
        if (clearTask) {
            activity.finishAffinity()
        } else {
            activity.finish()
        }
    }
}
