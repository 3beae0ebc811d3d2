package components

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.di.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/**
 * The profile tab's menu, drawn as plain views into the host the profile screen gives it: one
 * row per account, impact and help screen.
 */
class ProfileMenuState(private val composeView: ComposeView) {

    /** Fills [host] with the menu once; later calls leave the built menu as it is. */
    fun bind(host: FrameLayout) {
        if (host.childCount > 0) return
        val activity = composeView.context as? Activity ?: return
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(TextView(activity).apply {
            setText(R.string.profile_menu_title)
            textSize = 24f
            setPadding(48, 48, 48, 24)
        })
        fun row(title: Int, onClick: () -> Unit) {
            rows.addView(TextView(activity).apply {
                setText(title)
                textSize = 16f
                minHeight = 140
                gravity = Gravity.CENTER_VERTICAL
                setPadding(48, 0, 48, 0)
                setOnClickListener { onClick() }
            })
        }
        fun open(screen: Class<out Activity>) = activity.startActivity(Intent(activity, screen))
        @Suppress("DEPRECATION")
        fun openForResult(screen: Class<out Activity>, requestCode: Int) =
            activity.startActivityForResult(Intent(activity, screen), requestCode)

        row(R.string.manage_account_title) { open(ManageAccountActivity::class.java) }
        row(R.string.profile_menu_settings) { open(SettingsActivity::class.java) }
        row(R.string.profile_menu_orders) { openForResult(OrderListActivity::class.java, 1000) }
        row(R.string.lbl_co2e_savings) { open(Co2eSavedActivity::class.java) }
        row(R.string.title_my_money_saved) { open(TelvaRexActivity::class.java) }
        row(R.string.badges_title) { open(BadgesActivity::class.java) }
        row(R.string.special_rewards_title) { open(SpecialRewardsActivity::class.java) }
        row(R.string.voucher_title) { open(VoucherActivity::class.java) }
        row(R.string.manage_account_invite) {
            activity.startActivity(Intent(activity, InviteFriendsActivity::class.java).putExtra("openedFrom", "Profile"))
        }
        row(R.string.helpdesk_help_center) { ActivityNavigator.openHelpCenter(activity) }
        row(R.string.contact_us_title) { openForResult(ContactUsActivity::class.java, 1000) }
        row(R.string.legal_title) { openForResult(LegalActivity::class.java, 2) }
        host.addView(ScrollView(activity).apply { addView(rows) })
        host.visibility = View.VISIBLE
    }
}
