/*
 * Runs a per-screen back action chosen by an integer type, through an OnBackPressedCallback that
 * starts enabled. Most codes cast target to one screen and call finishActivity with a fixed pair
 * of flags. A few codes decide at press time. Voucher screens read an onboarding flag from saved
 * state and may relaunch the main activity with a cleared task. Notification settings asks before
 * dropping unsaved changes, tracking consent accepts pending consent before closing, and the
 * fallback web view walks its history first.
 */
package app.ui.selection

import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import app.address.AlertDialogBuilder
import app.util.Action as LaunchAction
import app.util.MainActivityLauncher
import app.scroll.finishActivity
import app.obnedor.storelogin.StoreLoginBaseFragment
import app.tracking.EventParam
import app.tracking.TrackingEvent

/**
 * Chooses the back action by type. Codes 0 to 18, 20 and 27 each expect one particular activity or
 * fragment as target, and any other code treats target as a WebViewActivity. A target of the wrong class
 * throws ClassCastException at the cast.
 */
class BackPressedCallback(
    val target: Any,
    val type: Int
) : OnBackPressedCallback(true) {

    /**
     * The dispatcher calls this on each back press while the callback is enabled. The constructor
     * passes true and nothing in this class disables it, so every press lands here.
     */
    override fun handleOnBackPressed() {
        when (type) {
            // Codes 0 and 1 pass true then false as finishActivity's two flags. Each code passes
            // its own fixed pair, so changing a pair affects only that screen.
            0 -> finishActivity(target as EditDataActivity, true, false)
            1 -> finishActivity(target as EditAddressActivity, true, false)
            2 -> {
                val activity = target as VoucherClaimedActivity
                // get returns null when the key was never stored, and null counts as false, so
                // only a stored true reroutes. For example, with no key get gives null and the
                // screen finishes with false, true.
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding != null && isOnboarding) {
                    val launcher = MainActivityLauncher(activity)
                    launcher.action = LaunchAction.FORCE_SHOW_DISCOVER
                    // Both launcher fields are set before launch() so that the launch uses them.
                    // This branch does not finish the activity itself.
                    launcher.clearTask = true
                    launcher.launch()
                } else {
                    finishActivity(activity, false, true)
                }
            }
            3 -> finishActivity(target as SolbeNiaActivity, false, true)
            4 -> {
                val activity = target as NotificationSettingsActivity
                // Unsaved changes: ask before leaving
                if ((activity.binding.saveButton as Button).isEnabled) {
                    // Title, message and button texts are string resource ids. Neither action runs
                    // until the user presses a button, so the screen stays open while the dialog
                    // shows.
                    val dialog = AlertDialogBuilder(activity)
                    dialog.setTitle(2132018553)
                    dialog.setMessage(2132018550)
                    dialog.setPositiveButton(2132018552)
                    // The positive button only saves; this branch does not finish the activity
                    // after saving.
                    dialog.setPositiveBtnAction { activity.saveSettings() }
                    dialog.setNegativeButton(2132018551)
                    // The negative button leaves without saving.
                    dialog.setNegativeBtnAction { finishActivity(activity, false, true) }
                    dialog.show()
                } else {
                    finishActivity(activity, false, true)
                }
            }
            5 -> finishActivity(target as PaymentOptionsActivity, false, true)
            6 -> finishActivity(target as SpecialRewardsActivity, true, true)
            7 -> {
                val activity = target as VoucherActivity
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding != null && isOnboarding) {
                    val launcher = MainActivityLauncher(activity)
                    launcher.action = LaunchAction.FORCE_SHOW_DISCOVER
                    launcher.clearTask = true
                    launcher.launch()
                } else {
                    // Same onboarding check as code 2, but the ordinary exit passes true, true
                    // instead of false, true.
                    finishActivity(activity, true, true)
                }
            }
            8 -> finishActivity(target as StoreLoginActivity, false, false)
            9 -> {
                val fragment = target as StoreLoginBaseFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                StoreLoginBaseFragment.navigateBack(fragment.findNavController(), fragment.requireActivity())
            }
            10 -> finishActivity(target as Co2eSavedActivity, false, true)
            11 -> finishActivity(target as TelvaRexActivity, false, true)
            12 -> finishActivity(target as OrderListActivity, false, true)
            // Codes 8, 13, 14, 16 and 27 all pass false, false.
            13 -> finishActivity(target as LegalActivity, false, false)
            14 -> finishActivity(target as PrivacyActionActivity, false, false)
            15 -> {
                val activity = target as TrackingConsentActivity
                // Leaving while consent is still pending counts as accepting everything: it is
                // accepted and applied, the pending flag cleared, then saved and tracked as an
                // opt-in with "Back" as the value.
                if (activity.viewModel.isConsentPending()) {
                    activity.viewModel.acceptAll()
                    if (activity.viewModel.isConsentPending()) {
                        activity.viewModel.applyConsent()
                    }
                    activity.viewModel.setConsentPending(false)
                    activity.viewModel.saveConsent()
                    activity.eventTrackingManager.trackEvent(TrackingEvent.ACTION_TRACKING_OPTIN, EventParam.OPT_IN, "Back")
                    activity.onConsentSaved()
                }
                // Runs whether or not consent was pending, so back always closes this screen.
                activity.finish()
            }
            16 -> finishActivity(target as TrackingConsentDetailActivity, false, false)
            17 -> finishActivity(target as ManageAccountActivity, true, true)
            18 -> finishActivity(target as InviteFriendsActivity, false, true)
            20 -> finishActivity(target as CharityOrderActivity, false, true)
            27 -> finishActivity(target as AutoRefundActivity, false, false)
            else -> {
                // Reached for any code not listed above, including 19, 21 to 26 and negatives.
                val activity = target as WebViewActivity
                // Back first walks the web history. When that is used up, a task-root activity
                // opens the main activity without a transition animation instead of closing the app.
                // Otherwise it simply finishes.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack()
                } else if (activity.isTaskRoot) {
                    val launcher = MainActivityLauncher(activity)
                    // This branch only launches the main activity and does not finish the web view
                    // activity itself.
                    launcher.animated = false
                    launcher.launch()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
