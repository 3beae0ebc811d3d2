/*
 * Turns an authentication result code into navigation from the splash screen: code 1 continues
 * onward through the activity, and anything else restarts at login.
 */
package app.splash

import android.content.Intent
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity

class SplashNavigation(private val activity: SplashActivity) {

    private fun navigateToLogin() {
        with(activity) {
            // Start login activity
            val loginIntent =
                Intent(this, LoginActivity::class.java).apply {
                    // Clearing the task drops the splash and any earlier screens, so back cannot
                    // return to them.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("unauthorized", true)
                    putExtra("deleted", false)
                    putExtra("fromLogout", true)
                }

            startActivity(loginIntent, transitionOptions(2130772020, 2130772021))
            finish()
        }
    }

    private fun onAuthenticated() {
        with(activity) {
            navigateToNext()
        }
    }

    /**
     * Kind 1 means authenticated; every other value, including 0 or a negative, falls through to
     * the login screen.
     */
    val myCallback = { kind: Int ->
        when (kind) {
            1 -> { onAuthenticated() }
            else -> { navigateToLogin() }
        }
    }
}
