/*
 * Click listener for the invite friends screen, whose action is chosen by the mode given at
 * construction. Mode 0 passes the click to the activity's back dispatcher. Any other mode opens
 * the referral terms URL from the user repository's config in a web view when the network is
 * connected, and otherwise shows a short network toast.
 */
package app.userreferral.ui

import android.view.View
import android.widget.Toast
import app.di.openWebView
import app.scroll.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

class InviteFriendsClickListener(
    val activity: InviteFriendsActivity,
    val mode: Int,
) : View.OnClickListener {

    // Mode 0 navigates back, any other mode opens the referral terms
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                if (activity.isNetworkConnected()) {
                    activity.openWebView(
                        "termsAndConditionsUserReferral",
                        activity.viewModel.userRepository.getConfig().userReferralTermsUrl,
                        R.string.terms_and_conditions,
                        true,
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.network),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
