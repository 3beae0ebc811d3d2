package helpers

import android.app.Activity

/**
 * Helper bound to one activity screen.
 */
class ActivityHelper(val activity: Activity)
