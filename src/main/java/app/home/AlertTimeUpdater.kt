/*
 * Makes the alert banner's time text visible with the given string, and throws if the activity's
 * main view binding is null.
 */
package app.home

import android.view.View
import com.app.tgtg.activities.main.MainActivity

class AlertTimeUpdater(private val activity: MainActivity) {
    suspend fun invoke(time: String) {
        activity.mainViewBinding!!.alertBanner.binding.timeText.apply {
            visibility = View.VISIBLE
            text = time
        }
    }
}
