package datetime

import android.content.Context
import android.text.format.DateFormat
import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

// Formatting of the API's UTC timestamps (ISO-8601) and prices for display.

private fun parseInstant(utc: String?): Instant? =
    if (utc.isNullOrEmpty()) null else runCatching { Instant.parse(utc) }.getOrNull()

/** The day of [utc] in the device's time zone (for example "12 Mar 2024"), or "" if unknown. */
fun formatDate(utc: String?): String {
    val instant = parseInstant(utc) ?: return ""
    return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .format(instant.atZone(ZoneId.systemDefault()))
}

/** The day [days] days after [utc], formatted like [formatDate]. */
fun formatDatePlusDays(days: Int, utc: String?): String {
    val instant = parseInstant(utc) ?: return ""
    return formatDate(instant.plus(Duration.ofDays(days.toLong())).toString())
}

/** True when [utc] lies less than [days] days away from now, before or after. */
fun isWithinDays(days: Int, utc: String?): Boolean {
    val instant = parseInstant(utc) ?: return false
    return Duration.between(Instant.now(), instant).abs() <= Duration.ofDays(days.toLong())
}

/** The date and time of [utc] in the user's locale and 12/24-hour setting. */
fun format(context: Context, utc: String): String {
    val instant = parseInstant(utc) ?: return ""
    val date = Date.from(instant)
    return DateFormat.getMediumDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
}

/** The amount in [value] (a decimal number as text), or 0 if it is missing or not a number. */
fun parseDate(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

/** [amount] in the currency of the user's locale. */
fun formatCurrency(context: Context, amount: Double): String =
    NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0]).format(amount)

/** The pickup window of [interval] as times of day in the user's 12/24-hour setting, or "" if unknown. */
fun formatPrice(context: Context, interval: com.app.tgtg.model.remote.item.PickupInterval): String {
    val start = parseInstant(interval.intervalStart) ?: return ""
    val end = parseInstant(interval.intervalEnd) ?: return ""
    val time = DateFormat.getTimeFormat(context)
    return time.format(Date.from(start)) + " - " + time.format(Date.from(end))
}
