/*
 * Handles the screen's back and discover buttons, with the action number fixed at construction
 * choosing which one.
 */
package app.telvarex

import android.view.View
import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity

internal class TelvaRexClickListener(
    private val activity: TelvaRexActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // action 0 goes back, any other value opens the discover screen
        when (action) {
            0 -> {
                // Goes through the dispatcher so that any registered back callbacks run before the
                // default handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // apply sets both fields before launch() runs.
                MainActivityLauncher(activity).apply {
                    destination = Destination.DISCOVER
                    clearTask = true
                }.launch()
            }
        }
    }
}
