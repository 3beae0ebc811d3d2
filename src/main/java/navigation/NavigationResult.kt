package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Where a login screen goes next. */
sealed class NavigationResult

/**
 * Opens [target] with [extras]. [reverse] plays the backward transition, [clearTask] closes the
 * screens below and [removeTask] removes the current task.
 */
class Navigate(
    val target: Class<out Activity>,
    val extras: Bundle? = null,
    val reverse: Boolean = false,
    val clearTask: Boolean = false,
    val removeTask: Boolean = false,
) : NavigationResult() {
    fun toIntent(context: Context): Intent =
        Intent(context, target).apply { this@Navigate.extras?.let { putExtras(it) } }
}
