package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads the UTC timestamps the backend sends ("2024-05-01T17:30:00Z"). */
object DateUtils {

    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Throws(ParseException::class)
    fun parse(timestamp: String): Date? = format().parse(timestamp)

    /** Whether the timestamp falls on today's date in the device's time zone. */
    fun isToday(timestamp: String): Boolean {
        val date = try { parse(timestamp) } catch (e: ParseException) { null } ?: return false
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
