package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back handler of a login screen; [kind] 12 is the e-mail screen, which closes with the backward
 * transition.
 */
class ProductFragment(private val activity: Activity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(2130772031, 2130772025)
    }
}
