/*
 * Applies a date picked in the birth date dialog: it shows the date as the row's subtitle, saves
 * it through the activity and tracks the save.
 */
package app.accountdetails

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.util.DateFormatter
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.customview.MenuItemView
import kotlin.Pair

class BirthDateSetListener(private val activity: AccountDetailsActivity) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The month arrives zero-based from the picker and is passed to both formatters unchanged.
        val newDate = DateFormatter.formatDateToDisplay(year, month, day)
        (activity.binding.contentLayout as MenuItemView).setSubTitle(newDate)
        // isClear is null here, unlike the clear button in DialogClickListener, which passes an
        // empty date with isClear true.
        activity.updateBirthDate(
            DateFormatter.formatDateAsYearMonth(year, month, day),
            isClear = null
        )
        activity.accountDetailsViewModel.trackEvent(
            TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
            mapOf(
                Pair(EventParam.SCREEN, "birthday")
            )
        )
    }
}
