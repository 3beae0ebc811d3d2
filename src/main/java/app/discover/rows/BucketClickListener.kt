/*
 * Handles taps on a discover bucket card and picks its behaviour from the action code it was built
 * with. Action 0 dismisses the card. It passes the bucket view's row to the view's dismissal
 * callback, sets a true flag in user settings under a key made from the current user id, and logs
 * a dismissal tracking event. Any other code opens HelpCenterActivity on a dynamic pricing FAQ
 * answer. The fade transition is used only when the view's context is an Activity.
 */
package app.discover.rows

import android.app.Activity
import android.content.Intent
import android.view.View
import app.tracking.TrackingEvent
import app.auth2.PreferencesManager
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.navigation.ActivityTransitions.customAnimation as makeCustomAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity

class BucketClickListener(val bucketView: DiscoverBucketView, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                bucketView.notifyCardDismissed?.invoke(bucketView.discoverRow)
                val editor = PreferencesManager.usersettings.edit()
                // When the in-memory user id is unset, it is read back from general settings
                // first, because the flag key below is built from it.
                if (PreferencesManager.currentUserId == null) {
                    PreferencesManager.currentUserId =
                        PreferencesManager.settings.getString("currentUserId", null)
                }
                // The key is the user id followed by dpCardShown, so each user keeps their own
                // flag.
                editor.putBoolean("${PreferencesManager.currentUserId}dpCardShown", true).apply()
                bucketView.eventTrackingManager.track(TrackingEvent.TEMP_ACTION_DISCOVER_DISMISSED)
            }
            else -> {
                val helpDeskObject = HelpDeskObject(
                    R.string.titleDynamicPricing,
                    HelpDeskTopic.FAQ,
                    arrayListOf(
                        bucketView.helpDeskConstant.createDynamicPricingQuestion()
                    ),
                    null
                )
                val intent = Intent(
                    bucketView.context,
                    HelpCenterActivity::class.java
                )
                intent.putExtra("redirectToAnswer", helpDeskObject)
                // The custom animation helper needs an Activity, so any other context starts the
                // screen without the fade.
                if (bucketView.context is Activity) {
                    bucketView.context.startActivity(
                        intent,
                        makeCustomAnimation(
                            bucketView.context as Activity,
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                    )
                } else {
                    bucketView.context.startActivity(intent)
                }
            }
        }
    }
}
