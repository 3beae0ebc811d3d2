package actions

import android.app.Activity

/**
 * Dialog button action on an activity; [kind] 26 (e-mail screen) and 27 (code screen) close the
 * screen after too many login attempts.
 */
class ActivityAction(private val activity: Activity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
