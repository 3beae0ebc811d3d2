package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A navigation step the deep link screen carries out. */
sealed class NavigationAction

/** Starts [target] with [extras]; [finishAffinity] also closes the screens below. */
class ActivityNavigation(
    val target: Class<out Activity>,
    val extras: Bundle? = null,
    val finishAffinity: Boolean = false,
) : NavigationAction() {
    fun createIntent(activity: Activity): Intent =
        Intent(activity, target).apply { extras?.let { putExtras(it) } }
}

/** Shows a dialog of [fragmentClass] with [arguments]. */
class DialogNavigation(
    val fragmentClass: Class<out DialogFragment>,
    val arguments: Bundle? = null,
) : NavigationAction()
