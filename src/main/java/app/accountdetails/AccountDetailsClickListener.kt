/*
 * Handles taps on the account details screen by a fixed action code: code 0 opens a birth date
 * picker, code 1 goes back, codes 2 and 3 open the home and work address editors, and every other
 * code opens the editor for the other address type. The picker hands a chosen date to
 * BirthDateSetListener and a clear tap to DialogClickListener with code 0, so those two classes do
 * the saving. Every branch except going back also sends a tracking event that names the field.
 */
package app.accountdetails

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.navigation.AddressType
import app.util.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import java.util.Calendar
import kotlin.Pair

class AccountDetailsClickListener(
    private val activity: AccountDetailsActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val calendar = Calendar.getInstance()
                // A missing birth date becomes an empty string, so null and empty both take the
                // branch that starts the picker at today.
                val oldDateString = activity.accountDetailsViewModel.userRepository.getUserData().birthDate ?: ""
                if (oldDateString.isEmpty()) {
                    calendar.timeInMillis = System.currentTimeMillis()
                } else {
                    val dateTimeFormatter = DateFormatter.formatYearMonthDayToDateTime(oldDateString)
                    calendar[Calendar.YEAR] = dateTimeFormatter.year
                    // Calendar months count from 0, so the stored month is lowered by one; a
                    // monthValue of 3 sets MONTH to 2, which Calendar reads as March.
                    calendar[Calendar.MONTH] = dateTimeFormatter.monthValue - 1
                    calendar[Calendar.DAY_OF_MONTH] = dateTimeFormatter.dayOfMonth
                }

                val datePickerDialog = DatePickerDialog(
                    activity,
                    BirthDateSetListener(activity),
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                // Caps the picker at the current moment, so a birth date in the future cannot be
                // chosen.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    activity.getString(R.string.clear),
                    DialogClickListener(
                        activity,
                        0
                    )
                )
                // Passing the dialog itself as the listener keeps the platform's own OK and cancel
                // handling while replacing the labels; OK then reports the date to
                // BirthDateSetListener.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    activity.getString(R.string.setup_herbalife_ok),
                    datePickerDialog
                )
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    activity.getString(R.string.setup_herbalife_cancel),
                    datePickerDialog
                )
                datePickerDialog.show()
                // Buttons only exist once the dialog is shown, which is why they are styled after
                // show() and reached through safe calls.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isAllCaps = false
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
                datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.let { clearButton ->
                    clearButton.setTextColor(ContextCompat.getColor(activity, R.color.red))
                    clearButton.isAllCaps = false
                }

                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(Pair(EventParam.SCREEN, "birthday"))
                )
            }

            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                activity.openEditAddress(AddressType.HOME)
                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(Pair(EventParam.SCREEN, "poi_home"))
                )
            }

            3 -> {
                activity.openEditAddress(AddressType.WORK)
                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(Pair(EventParam.SCREEN, "poi_work"))
                )
            }

            else -> {
                activity.openEditAddress(AddressType.OTHER)
                activity.accountDetailsViewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(Pair(EventParam.SCREEN, "poi_other"))
                )
            }
        }
    }
}
