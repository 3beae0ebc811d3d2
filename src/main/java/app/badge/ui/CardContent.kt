package app.badge.ui

import android.view.View

/**
 * Static helpers used by bindings and card screens.
 */
object CardContent {

    /** Binding adapter: hides [view] (GONE) when [hidden] is true and shows it otherwise. */
    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
