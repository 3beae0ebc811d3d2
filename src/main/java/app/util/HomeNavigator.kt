package app.util

import android.app.Activity

/** Opens the main screen from a screen that was started on its own (as the task's root). */
class HomeNavigator(private val activity: Activity) {

    /** Whether the main screen starts with its splash. */
    var showSplash = true

    fun open() {
        MainActivityLauncher(activity).apply {
            if (showSplash) action = Action.SHOW_SPLASH
        }.launch()
    }
}
