/*
 * Handles clicks on the settings screen. Kind 0 goes back, and any other kind counts taps in
 * fields held on the activity.
 */
package app.settings

import android.view.View
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import app.serverselect.ServerSelectFragment

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val now = System.currentTimeMillis()
                // A new series starts when none is recorded or more than 3000 ms have passed since
                // its first tap. For example, taps at 0, 1000 and 2900 ms give counts 1, 2 and 3,
                // but a tap at 3100 ms resets the count to 1.
                if (activity.timestamp == 0L || now - activity.timestamp > 3000L) {
                    activity.timestamp = now
                    activity.counter = 1
                } else {
                    activity.counter++
                }

                // Seven taps within three seconds of the first one open the server selector.
                if (activity.counter == 7) {
                    val fm = activity.getSupportFragmentManager()
                    ServerSelectFragment().show(fm, "ServerSelector")
                }
            }
        }
    }
}
