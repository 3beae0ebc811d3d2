/*
 * Turns an integer kind into one navigation step, run from the stored activity when invoked. Kinds
 * 0 to 4 open account details, the location picker, the help center in two modes, or legal
 * information, and any other kind acts as a back press.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions as UiUtils
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity

class ActivityNavigationAction : () -> Unit {

    val kind: Int
    val activity: Activity

    constructor(activity: Activity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    /**
     * The step is chosen from kind on every call, so one instance always performs the same step;
     * for example, kind 7 falls through to onBackPressed.
     */
    override fun invoke() {
        when (kind) {
            0 -> openAccountDetails(activity)
            1 -> openLocationSettings(activity)
            2 -> openFAQ(activity)
            3 -> openHelpDetail(activity)
            4 -> openLegalInfo(activity)
            else -> activity.onBackPressed()
        }
    }

    private fun openAccountDetails(activity: Activity) {
        val intent = Intent(activity, AccountDetailsActivity::class.java)
        val options = UiUtils.activityOptions(activity)
        activity.startActivity(intent, options)
    }

    private fun openLocationSettings(activity: Activity) {
        ActivityNavigator.openLocationPicker(activity)
    }

    private fun openFAQ(activity: Activity) {
        ActivityNavigator.openHelpCenter(activity, true, false, false)
    }

    private fun openHelpDetail(activity: Activity) {
        // Differs from openFAQ only in which of the first two flags passed to openHelpCenter is
        // true.
        ActivityNavigator.openHelpCenter(activity, false, true, false)
    }

    private fun openLegalInfo(activity: Activity) {
        val intent = Intent(activity, LegalActivity::class.java)
        val options = UiUtils.activityOptions(activity)
        activity.startActivityForResult(intent, 2, options)
    }
}
