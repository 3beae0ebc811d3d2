package F6

import android.widget.CompoundButton
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView

/**
 * Keeps a day selector's checked state and text style in step with its switch, then tells the
 * screen's listener.
 */
class CheckedChangeListener(
    private val view: DailyReminderSelectorView,
    private val listener: SettingsListener,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A day filled in through updateChecked already holds the value: that is not the user's change.
        if (view.checked == isChecked) return
        view.updateChecked(isChecked)
        listener(isChecked)
    }
}
