package app.popup

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Shows short messages at the bottom of the main screen's coordinator layout, above the tab bar.
 */
class CoordinatorBanner(val activity: Activity, val coordinatorLayout: CoordinatorLayout) {

    fun show(message: CharSequence) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }
}
