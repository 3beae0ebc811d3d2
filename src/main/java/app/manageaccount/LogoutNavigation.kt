/*
 * Lets the manage-account screen hand a navigation step around as a no-argument callback, since
 * invoke only runs navigate for the mode fixed at construction.
 */
package app.manageaccount

import android.content.Intent
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import app.navigation.ActivityTransitions

internal class LogoutNavigation(
    private val mode: Int,
    private val activity: ManageAccountActivity,
) : () -> Unit {
    override fun invoke() = navigate()

    // Mode 0 goes back, any other mode logs out to the login screen.
    fun navigate() {
        activity.run {
            when (mode) {
                0 -> onBackPressedDispatcher.onBackPressed()
                else -> {
                    Intent(this, LoginActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK drops every activity in the current task, so
                        // pressing back from login cannot return to the signed-out account
                        // screens.
                        this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The extras tell the login screen it was opened by a logout, with both
                        // the unauthorized and deleted flags false.
                        this.putExtra("unauthorized", false)
                        this.putExtra("deleted", false)
                        this.putExtra("fromLogout", true)
                        startActivity(this, ActivityTransitions.forward(activity, 2130772020, 2130772021))
                    }
                    // The current activity is finished after the login start is requested.
                    finish()
                }
            }
        }
    }
}
