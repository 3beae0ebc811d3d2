package app.accountdetails

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.customview.MenuItemView
import n8.a_2
import r8.E_2
import r8.i_2
import s8.b_2

/**
 * target is cast by actionType: 0 AccountDetailsActivity, 1 i_2, any other value E_2; a wrong
 * pairing throws a ClassCastException.
 */
class DialogClickListener(private val target: Any, private val actionType: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> {
                val activity = target as AccountDetailsActivity
                // Positive and negative presses do nothing here; only the neutral press is acted
                // on.
                when (which) {
                    // The neutral button clears the birth date
                    DialogInterface.BUTTON_NEUTRAL -> {
                        (activity.binding.contentLayout as MenuItemView).setSubTitle("")
                        // An empty date string together with isClear = true tells updateBirthDate
                        // to remove the birth date.
                        activity.updateBirthDate("", isClear = true)
                    }
                }

            }
            1 -> {
                val fragment = target as i_2
                val view = fragment.q(false)
                val dialogV = fragment.dialog
                if (dialogV != null) {
                    dialogV.setContentView(view)
                }
                val onCreateView = fragment.k
                if (onCreateView != null) {
                    fragment.x(onCreateView)
                }
            }
            else -> {
                val loginManager = target as E_2
                // Skips the call while a_2.b reports b_2; any Throwable from e() goes to a_2.a and
                // is not rethrown.
                if (!a_2.b(b_2::class.java)) {
                    try {
                        loginManager.e()
                    } catch (th: Throwable) {
                        a_2.a(b_2::class.java, th)
                    }
                }
            }
        }
    }
}
