/*
 * Date-set listener that formats the picked day with two formatters and writes each result into
 * its own Compose state, so readers recompose.
 */
package widgets

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerListener(private val dateFormat: SimpleDateFormat, private val dateFormatToSend: SimpleDateFormat, private val selectedDateText: MutableState<String>, private val selectedDateToSend: MutableState<String>) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The dialog's month is already 0-based, as Calendar.set expects; the hours, minutes and
        // seconds keep the current time of day.
        val targetDate = Calendar.getInstance().apply {
            this.set(year, month, day)
        }.time

        this.selectedDateText.value = this.dateFormat.format(targetDate)
        this.selectedDateToSend.value = this.dateFormatToSend.format(targetDate)
    }

}
