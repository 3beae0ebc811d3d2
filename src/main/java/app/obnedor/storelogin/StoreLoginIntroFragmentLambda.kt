/*
 * Click handler for the intro screen, chosen by index. Index 0 and any other index post navigation
 * ids to the shared view model. Index 1 flips the stored isBusinessMode preference and finishes
 * the activity with RESULT_OK.
 */
package app.obnedor.storelogin

import android.app.Activity
import android.view.View
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginIntroFragment
import app.map.LatLngEventWrapper
import kotlin.jvm.functions.Function1
import app.auth2.PreferencesManager

class StoreLoginIntroFragmentLambda(
    val fragment: StoreLoginIntroFragment,
    val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // The cast means this callback may only be used as a click listener.
        handleClick(p1 as View)
    }

    fun handleClick(view: View) {
        when (index) {
            0 -> fragment.sharedViewModel.messageEvents.setValue(LatLngEventWrapper(2131361884))
            1 -> {
                // Toggles business mode and closes the screen
                val isBusinessMode = !PreferencesManager.settings.getBoolean("isBusinessMode", false)
                PreferencesManager.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                // When the fragment has no activity, both calls are skipped and nothing closes.
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }
            else -> fragment.sharedViewModel.messageEvents.setValue(LatLngEventWrapper(2131361883))
        }
    }
}
