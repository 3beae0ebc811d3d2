package app.backhandling

import androidx.activity.OnBackPressedCallback
import app.scroll.finishActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity

/**
 * Back handling of the settings screens, chosen by kind: 28 closes SettingsActivity, any other
 * kind closes AccountDetailsActivity. Both open the main screen first when they are the task root.
 */
class BackActionCallback(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            28 -> finishActivity(target as SettingsActivity, false, true)
            else -> finishActivity(target as AccountDetailsActivity, false, true)
        }
    }
}
