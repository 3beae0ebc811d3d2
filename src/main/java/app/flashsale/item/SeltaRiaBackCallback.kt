/*
 * Handles back presses on the item screen, either launching the main screen at discover or
 * finishing with a refresh result for the caller.
 */
package app.flashsale.item

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity

class SeltaRiaBackCallback(
    private val activity: SeltaRiaItemActivity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // As task root there is no screen beneath to return to, so the main screen replaces this
        // task.
        if (activity.isTaskRoot) {
            MainActivityLauncher(activity).apply {
                destination = Destination.DISCOVER
                enterAnim = R.anim.fade_in
                exitAnim = R.anim.fade_out
                clearTask = true
            }.launch()
        } else {
            // The caller receives RESULT_OK with refresh set to true.
            val resultIntent = Intent().putExtra("refresh", true)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
