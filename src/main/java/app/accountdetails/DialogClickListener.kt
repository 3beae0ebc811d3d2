/*
 * Dispatches a dialog button tap by a fixed action code and casts the untyped target to the type
 * that code needs. Code 0 treats it as the account details activity and clears the birth date.
 * Code 1 treats it as an i_2, rebuilds its content and restarts login. Any other code treats it as
 * an E_2 and logs out. A target of the wrong type for its code fails the cast with a
 * ClassCastException.
 */
package app.accountdetails

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.customview.MenuItemView
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as a_2
import com.facebook.login.LoginManager as E_2
import com.facebook.login.DeviceAuthDialog as i_2
import com.facebook.login.widget.LoginButton as b_2
import com.facebook.login.LoginClient

class DialogClickListener(private val target: Any, private val actionType: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> {
                val activity = target as AccountDetailsActivity
                // Only the neutral button reacts; any other which value does nothing.
                when (which) {
                    // The neutral button clears the birth date
                    DialogInterface.BUTTON_NEUTRAL -> {
                        (activity.binding.contentLayout as MenuItemView).setSubTitle("")
                        activity.updateBirthDate("", isClear = true)
                    }
                }

            }
            1 -> {
                val fragment = target as i_2
                // The SDK's own content view and request are not public, so they are read reflectively.
                val view = i_2::class.java.getDeclaredMethod("initializeContentView", java.lang.Boolean.TYPE).also { it.isAccessible = true }.invoke(fragment, false) as android.view.View
                val dialogV = fragment.dialog
                if (dialogV != null) {
                    dialogV.setContentView(view)
                }
                // Login restarts only when the request field holds a value; without one the dialog
                // just shows its new content.
                val onCreateView = i_2::class.java.getDeclaredField("request").also { it.isAccessible = true }.get(fragment) as LoginClient.Request?
                if (onCreateView != null) {
                    fragment.startLogin(onCreateView)
                }
            }
            else -> {
                val loginManager = target as E_2
                // Skips the call while the crash shield reports b_2; any Throwable from logOut() goes to
                // the crash shield and is not rethrown.
                if (!a_2.isObjectCrashing(b_2::class.java)) {
                    try {
                        loginManager.logOut()
                    } catch (th: Throwable) {
                        a_2.handleThrowable(th, b_2::class.java)
                    }
                }
            }
        }
    }
}
