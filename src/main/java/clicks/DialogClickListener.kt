package clicks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity

/**
 * Click on a dialog button; [kind] 4 closes the dialog, 17 closes it and opens the account details
 * so the user can add an e-mail address.
 */
class DialogClickListener(
    private val dialog: DialogInterface,
    private val kind: Int,
    private val activity: Activity? = null,
) : View.OnClickListener {

    constructor(kind: Int, dialog: DialogInterface, activity: Activity) : this(dialog, kind, activity)

    override fun onClick(view: View) {
        dialog.dismiss()
        if (kind == 17 && activity != null) {
            activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
        }
    }
}
