package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** A navigation step a screen's view model asks its fragment to take. */
sealed class NavigationEvent

/** Starts [target] with [extras]; [finishCurrent] also closes the screens of the current task. */
class StartActivityEvent(
    val target: Class<out Activity>,
    val extras: Bundle? = null,
    val finishCurrent: Boolean = false,
) : NavigationEvent() {
    fun createIntent(activity: Activity): Intent =
        Intent(activity, target).apply { extras?.let { putExtras(it) } }
}
