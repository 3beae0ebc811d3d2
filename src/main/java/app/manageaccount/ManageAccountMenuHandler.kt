/*
 * Turns selections from the manage-account screen into actions, with one class serving two roles
 * picked by mode. With mode 0 the value is an AccountMenuOption: most options start another
 * activity with the same forward transition, some open help or notification settings, and one
 * flips a stored flag and closes the screen. With any other mode the value is a RouteGraphBuilder,
 * and a screen_list route is added whose content is built from the activity. The activity it holds
 * is both the launch context and, for the blog option, the source of the view model.
 */
package app.manageaccount

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import composables.TrackedComposableLambda
import app.scroll.isNetworkConnected
import app.obnedor.lambdas.MultiLambda
import navgraph.RouteGraphBuilder
import app.navigation.openHelpCenter
import app.navigation.openNotificationSettings
import navigation.openWebviewDefaultActivity
import navroutes.addScreen
import app.auth2.PreferencesManager
import app.navigation.ActivityTransitions

/**
 * The mode and the value type must agree: a mode 0 handler given anything but an
 * AccountMenuOption, or another mode given anything but a RouteGraphBuilder, fails the cast with
 * ClassCastException.
 */
internal class ManageAccountMenuHandler(
    private val mode: Int,
    private val activity: ManageAccountActivity,
) : (Any?) -> Unit {
    /**
     * invoke forwards every value to handle, so an instance can be passed wherever a one-argument
     * callback is expected.
     */
    override fun invoke(value: Any?) = handle(value)

    private fun handle(value: Any?) {
        when (mode) {
            0 -> {
                // Options without a branch here reach the else case and do nothing.
                when (value as AccountMenuOption) {
                    AccountMenuOption.ACCOUNT_DETAILS ->
                        activity.startActivity(
                            Intent(activity, AccountDetailsActivity::class.java),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    // Payment options, vouchers and rewards follow the same pattern as account
                    // details: an explicit intent with no extras plus the shared forward
                    // transition.
                    AccountMenuOption.PAYMENT_OPTION ->
                        activity.startActivity(
                            Intent(activity, PaymentOptionsActivity::class.java),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    AccountMenuOption.VOUCHERS ->
                        activity.startActivity(
                            Intent(activity, VoucherActivity::class.java),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    AccountMenuOption.REWARDS ->
                        activity.startActivity(
                            Intent(activity, SpecialRewardsActivity::class.java),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    // Notification settings are opened through a helper rather than an intent
                    // built here.
                    AccountMenuOption.NOTIFICATIONS ->
                        openNotificationSettings(this@ManageAccountMenuHandler.activity)

                    // The openedFrom extra records that the invite screen was reached from the
                    // profile.
                    AccountMenuOption.INVITE ->
                        activity.startActivity(
                            Intent(activity, InviteFriendsActivity::class.java)
                                .putExtra("openedFrom", "Profile"),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    // Both store options start the same store login activity with request code
                    // 710; only the boolean extra differs, so result handling keyed on 710 sees
                    // both.
                    AccountMenuOption.RECOMMEND_STORES ->
                        activity.startActivityForResult(
                            Intent(activity, StoreLoginActivity::class.java)
                                .putExtra("GO_TO_RECOMMEND_STORE", true),
                            710,
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    AccountMenuOption.SIGN_UP_STORE ->
                        activity.startActivityForResult(
                            Intent(activity, StoreLoginActivity::class.java)
                                .putExtra("GO_TO_STORE_SIGNUP_WEB", true),
                            710,
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    AccountMenuOption.CHANGE_MODE -> {
                        // Toggles the stored business mode flag and closes the screen.
                        val businessMode = !PreferencesManager.settings.getBoolean("isBusinessMode", false)
                        // apply stores the new value in memory at once and writes it to disk in
                        // the background, so later reads in this process already see the toggled
                        // flag.
                        PreferencesManager.settings.edit().putBoolean("isBusinessMode", businessMode).apply()
                        this@ManageAccountMenuHandler.activity.run {
                            // RESULT_OK lets a caller that started this screen for a result see
                            // that the mode changed.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    // Help, FAQ and safety centre all open the same help centre, each passing only
                    // one named flag as true.
                    AccountMenuOption.HELP ->
                        openHelpCenter(
                            this@ManageAccountMenuHandler.activity,
                            activeTasks = true,
                        )

                    AccountMenuOption.FAQ ->
                        openHelpCenter(
                            this@ManageAccountMenuHandler.activity,
                            faqActive = true,
                        )

                    AccountMenuOption.SAFETY_CENTER ->
                        openHelpCenter(
                            this@ManageAccountMenuHandler.activity,
                            safetyCenter = true,
                        )

                    AccountMenuOption.HIDDEN_STORES ->
                        activity.startActivity(
                            Intent(activity, SolbeNiaActivity::class.java),
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    // The blog opens only when a network is available; its URL is read from the
                    // user repository's app settings at tap time.
                    AccountMenuOption.BLOG ->
                        if (isNetworkConnected(this@ManageAccountMenuHandler.activity.applicationContext)) {
                            openWebviewDefaultActivity(
                                this@ManageAccountMenuHandler.activity,
                                "blog",
                                this@ManageAccountMenuHandler.activity.viewModel.value
                                    .userRepository
                                    .getAppSettings()
                                    .blogUrl,
                                R.string.blog_title,
                            )
                        } else {
                            // Without a network a short toast asks the user to connect, and
                            // nothing is opened.
                            Toast.makeText(
                                this@ManageAccountMenuHandler.activity.applicationContext,
                                R.string.PleaseConnectInternetMessage,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }

                    // Legal is started for a result with request code 2, separate from the 710
                    // used by the store options.
                    AccountMenuOption.LEGAL ->
                        this@ManageAccountMenuHandler.activity.startActivityForResult(
                            Intent(this@ManageAccountMenuHandler.activity, LegalActivity::class.java),
                            2,
                            ActivityTransitions.forward(activity, 2130772026, 2130772032),
                        )

                    else -> Unit
                }
            }
            else -> {
                (value as RouteGraphBuilder).addScreen(
                    "screen_list",
                    content = TrackedComposableLambda(true, -818869705, MultiLambda(activity, 5)),
                )
            }
        }
    }
}
