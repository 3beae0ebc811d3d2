/*
 * Maps a kind code to a settings destination. Kinds 0, 1, 2 and 4 start the account details,
 * payment options, voucher and SolbeNia activities with the shared transition options. Kind 3
 * opens notification settings, and any other value shows a dialog. As a (View) -> Unit it can
 * serve directly as a click lambda; invoke forwards to navigate, which ignores the view.
 */
package app.settings

import android.content.Intent
import android.view.View
import app.address.AlertDialogBuilder
import app.itemlist.ActionDispatcher
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

class SettingsNavigationAction(
    private val activity: SettingsActivity,
    private val kind: Int
) : (android.view.View) -> Unit {

    fun navigate(v: View) {
        val activity = activity
        // kind is fixed at construction, so each instance always goes to the same place.
        when (kind) {
            0 -> {
                activity.startActivity(
                    Intent(activity, AccountDetailsActivity::class.java),
                    ActivityTransitions.activityOptions(activity)
                )
            }

            1 -> {
                activity.startActivity(
                    Intent(activity, PaymentOptionsActivity::class.java),
                    ActivityTransitions.activityOptions(activity)
                )
            }

            2 -> {
                activity.startActivity(
                    Intent(activity, VoucherActivity::class.java),
                    ActivityTransitions.activityOptions(activity)
                )
            }

            3 -> {
                ActivityNavigator.openNotificationSettings(activity)
            }

            4 -> {
                activity.startActivity(
                    Intent(activity, SolbeNiaActivity::class.java),
                    ActivityTransitions.activityOptions(activity)
                )
            }

            else -> {
                // Title, message, icon and button text are passed as integer values. The positive
                // button is the only one given an action, an ActionDispatcher with code 14 bound
                // to this activity.
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(2132018186)
                builder.setMessage(2132018185)
                builder.iconRes = 2131230906
                builder.positiveBtnAction = ActionDispatcher(activity, 14)
                builder.setPositiveButton(2132018184)
                builder.show()
            }
        }
    }

    override fun invoke(v: View) {
        navigate(v)
    }
}
