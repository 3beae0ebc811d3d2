/*
 * Builds the account menu as a scrolling Compose column of tappable rows, each followed by a
 * divider. Taps go to other screens, the help center, the store login flow or the account view
 * models. The activity's view model supplies the business flag, the app settings and the data
 * export, while the deletion dialog gets its own view models from the activity's
 * ViewModelProvider. Rows that need an answer use the deprecated result API with request codes 710
 * and 2.
 */
package com.app.tgtg.activities.tabprofile.manageaccount

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.manageaccount.AccountViewModel
import app.manageaccount.ClearAccountDataCoroutine
import com.app.tgtg.activities.login.LoginActivity
import deleteaccount.DeleteAccountViewModel
import app.auth2.PreferencesManager
import app.di.ActivityNavigator
import app.scroll.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/**
 * The account menu: one row per account screen, help page and store option. The store rows and
 * the legal screen are opened for a result; switching business mode closes the menu with
 * RESULT_OK. The last rows ask for a copy of the user's data and delete the account.
 */
@Composable
fun ManageAccountScreen(activity: ManageAccountActivity) {
    // Read from the view model each time the column is composed. In business mode the recommend
    // row is left out, while the signup and business mode rows always show.
    val isBusiness = activity.viewModel.isBusiness
    // Scroll comes before padding, so the 16 dp border scrolls with the rows instead of staying
    // fixed.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) {
            Text(stringResource(R.string.contact_us_back))
        }
        Text(stringResource(R.string.manage_account_title), fontSize = 22.sp)
        MenuRow(R.string.manage_account_details) { activity.open(AccountDetailsActivity::class.java) }
        MenuRow(R.string.manage_account_payment) { activity.open(PaymentOptionsActivity::class.java) }
        MenuRow(R.string.voucher_title) { activity.open(VoucherActivity::class.java) }
        MenuRow(R.string.special_rewards_title) { activity.open(SpecialRewardsActivity::class.java) }
        MenuRow(R.string.manage_account_notifications) { ActivityNavigator.openNotificationSettings(activity) }
        MenuRow(R.string.manage_account_invite) {
            activity.startActivity(Intent(activity, InviteFriendsActivity::class.java).putExtra("openedFrom", "Profile"))
        }
        MenuRow(R.string.manage_account_hidden_stores) { activity.open(SolbeNiaActivity::class.java) }
        if (!isBusiness) {
            MenuRow(R.string.store_login_recommend) {
                // Both store rows share request code 710 and open the same activity. The extra
                // alone picks the start screen: the recommend page here and the web signup below.
                activity.openForResult(Intent(activity, StoreLoginActivity::class.java).putExtra("GO_TO_RECOMMEND_STORE", true), 710)
            }
        }
        MenuRow(R.string.store_login_signup) {
            activity.openForResult(Intent(activity, StoreLoginActivity::class.java).putExtra("GO_TO_STORE_SIGNUP_WEB", true), 710)
        }
        MenuRow(R.string.store_login_business_mode) {
            // Flips the stored flag, so an unset or false value becomes true and true becomes
            // false. apply writes in the background, then RESULT_OK tells the caller before the
            // menu closes.
            val businessMode = !PreferencesManager.settings.getBoolean("isBusinessMode", false)
            PreferencesManager.settings.edit().putBoolean("isBusinessMode", businessMode).apply()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        MenuRow(R.string.helpdesk_help_center) { ActivityNavigator.openHelpCenter(activity) }
        // The same help center, opened with goToHowTgtgWorks set.
        MenuRow(R.string.helpdesk_faq_title) { ActivityNavigator.openHelpCenter(activity, goToHowTgtgWorks = true) }
        MenuRow(R.string.manage_account_blog) {
            // Offline, the blog page is not opened and a short toast shows instead.
            if (activity.applicationContext.isNetworkConnected()) {
                ActivityNavigator.openWebViewDefault(
                    activity, "blog", activity.viewModel.userRepository.getAppSettings().blogUrl, R.string.manage_account_blog
                )
            } else {
                Toast.makeText(activity.applicationContext, R.string.manage_account_no_connection, Toast.LENGTH_SHORT).show()
            }
        }
        // Request code 2; LegalActivity sets result 1338 when its privacy screen reports a
        // finished export.
        MenuRow(R.string.legal_title) { activity.openForResult(Intent(activity, LegalActivity::class.java), 2) }
        MenuRow(R.string.privacy_action_export_title) {
            // The export runs without leaving the menu, and the callback's flag picks the sent
            // toast or the generic error toast.
            activity.viewModel.exportData { sent ->
                Toast.makeText(activity, if (sent) R.string.privacy_action_export_sent else R.string.error_generic_Text, Toast.LENGTH_LONG).show()
            }
        }
        MenuRow(R.string.privacy_action_delete_title) { confirmDeletion(activity) }
    }
}

/**
 * Asks before deleting the account; once the server deleted it, the device's data of the account
 * is cleared and the landing page opens in a new task.
 */
private fun confirmDeletion(activity: ManageAccountActivity) {
    // ViewModelProvider(activity) scopes both view models to the activity, so they are the same
    // instances the activity itself would get.
    AlertDialog.Builder(activity)
        .setTitle(R.string.privacy_action_delete_title)
        .setMessage(R.string.privacy_action_delete_description)
        .setPositiveButton(R.string.privacy_action_confirm) { _, _ ->
            val provider = ViewModelProvider(activity)
            val account = provider[AccountViewModel::class.java]
            // deleteAccount gets the clearing step as a function reference bound to a new
            // ClearAccountDataCoroutine over the account view model. It reports through the
            // callback whether the account was deleted.
            provider[DeleteAccountViewModel::class.java].deleteAccount(ClearAccountDataCoroutine(account)::clearAccountData) { deleted ->
                if (deleted) {
                    // Starts a new task and clears the old one, so no signed-in screen stays
                    // behind the login screen; finish also ends this activity.
                    activity.startActivity(
                        Intent(activity, LoginActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("unauthorized", false)
                            .putExtra("deleted", true)
                            .putExtra("fromLogout", true),
                    )
                    activity.finish()
                } else {
                    // On failure the menu stays open and only a toast tells the user.
                    Toast.makeText(activity, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
                }
            }
        }
        .setNegativeButton(R.string.privacy_action_cancel, null)
        .show()
}

/**
 * clickable comes before padding, so the whole padded row takes the tap and not just the text; the
 * divider separates the rows.
 */
@Composable
private fun MenuRow(title: Int, onClick: () -> Unit) {
    Text(
        stringResource(title),
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
    )
    HorizontalDivider()
}

private fun Activity.open(screen: Class<out Activity>) = startActivity(Intent(this, screen))

/**
 * Results come back to the activity by request code: 710 for the store flow and 2 for the legal
 * screen.
 */
@Suppress("DEPRECATION")
private fun Activity.openForResult(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode)
