package app.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Reads the backend's timestamps (ISO-8601, UTC) and formats dates, times and pickup windows for
 * display in the device's zone and locale. A missing or unreadable timestamp formats as "-".
 */
object DateFormatter {

    /** Now, in epoch milliseconds, corrected by the offset to the server clock. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** Epoch milliseconds of a timestamp; 0 when it is missing or unreadable. */
    @JvmStatic
    fun toMillis(timestamp: String?): Long = parseInstant(timestamp)?.toEpochMilli() ?: 0L

    @JvmStatic
    fun parseToMillis(timestamp: String?): Long = toMillis(timestamp)

    @JvmStatic
    fun parseMillis(timestamp: String?): Long = toMillis(timestamp)

    /** True when [timestamp] is in the past; a missing or unreadable date is not expired. */
    @JvmStatic
    fun isExpired(timestamp: String?): Boolean {
        val millis = toMillis(timestamp)
        return millis != 0L && millis < System.currentTimeMillis()
    }

    @JvmStatic
    fun parseTimestamp(timestamp: String?): Long = toMillis(timestamp)

    @JvmStatic
    fun parse(timestamp: String?): Date? = parseInstant(timestamp)?.let { Date.from(it) }

    @JvmStatic
    fun parseDate(timestamp: String?): Date? = parse(timestamp)

    @JvmStatic
    /** Milliseconds from now until [timestamp]; negative once past or when it can't be read. */
    fun millisUntil(timestamp: String?): Long = if (parseInstant(timestamp) == null) -1L else toMillis(timestamp) - now()

    fun isInPast(timestamp: String): Boolean = toMillis(timestamp) < now()

    /** True for a timestamp more than a year ahead, which the backend uses for "never". */
    @JvmStatic
    fun isFarFuture(timestamp: String?): Boolean = toMillis(timestamp) - now() > TimeUnit.DAYS.toMillis(365)

    @JvmStatic
    fun isToday(timestamp: String?): Boolean =
        parseInstant(timestamp)?.let { localDate(it) == LocalDate.now() } ?: false

    @JvmStatic
    fun isTomorrow(timestamp: String?): Boolean =
        parseInstant(timestamp)?.let { localDate(it) == LocalDate.now().plusDays(1) } ?: false

    /** Whole days from now until [date]; with [countCurrentDay] today counts as one. */
    @JvmStatic
    fun daysLeft(date: Date?, countCurrentDay: Boolean = false): Long {
        if (date == null) return 0
        val days = ChronoUnit.DAYS.between(LocalDate.now(), localDate(date.toInstant()))
        return if (countCurrentDay) days + 1 else days
    }

    @JvmStatic
    fun countDays(date: Date?, countCurrentDay: Boolean = false): Long = daysLeft(date, countCurrentDay)

    /** Hours left until [date] beyond the whole days. */
    @JvmStatic
    fun hoursLeft(date: Date?): Long {
        if (date == null) return 0
        val millis = date.time - now()
        return if (millis <= 0) 0 else TimeUnit.MILLISECONDS.toHours(millis) % 24
    }

    /** The same as [daysLeft] (the favourites screen's name). */
    @JvmStatic
    fun daysUntil(date: Date?, countCurrentDay: Boolean = false): Long = daysLeft(date, countCurrentDay)

    /** Whole days until the instant [millis] (milliseconds since the epoch). */
    @JvmStatic
    fun daysUntil(millis: Long, countCurrentDay: Boolean): Long = daysLeft(Date(millis), countCurrentDay)

    /** The same as [hoursLeft] (the favourites screen's name). */
    @JvmStatic
    fun hoursUntil(date: Date?): Long = hoursLeft(date)

    /** The pickup hours of a window without its day, e.g. "18:00 - 18:30"; "-" when unknown. */
    @JvmStatic
    fun formatPickupTime(context: Context, pickupInterval: PickupInterval?): String {
        val start = pickupInterval?.intervalStart ?: return "-"
        val end = pickupInterval.intervalEnd ?: return "-"
        return "${formatTime(context, start)} - ${formatTime(context, end)}"
    }

    /** Whether a pickup starting at [timestamp] is close enough (within the hour) to stand out. */
    @JvmStatic
    fun shouldHighlight(timestamp: String?): Boolean {
        if (timestamp == null) return false
        val start = toMillis(timestamp)
        return start - now() in 0..TimeUnit.HOURS.toMillis(1)
    }

    /** Whole days since [date]. */
    @JvmStatic
    fun daysAgo(date: Date?): Long =
        if (date == null) 0 else ChronoUnit.DAYS.between(localDate(date.toInstant()), LocalDate.now())

    /** The date of a timestamp, e.g. "12 Mar 2024". */
    @JvmStatic
    fun formatDate(timestamp: String?): String =
        parseInstant(timestamp)?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(zoned(it)) } ?: "-"

    @JvmStatic
    fun formatDate(context: Context, timestamp: String?): String = formatDate(timestamp)

    /** [formatDate] of a timestamp. */
    fun format(timestamp: String?): String = formatDate(timestamp)

    /** The date of a timestamp with the weekday, e.g. "Tuesday, 12 March 2024". */
    @JvmStatic
    fun formatDateLong(context: Context, timestamp: String?): String =
        parseInstant(timestamp)?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).format(zoned(it)) } ?: "-"

    @JvmStatic
    fun formatRedeemedDate(timestamp: String?): String =
        parseInstant(timestamp)?.let {
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(zoned(it))
        } ?: "-"

    /** The time of a timestamp in the device's 12- or 24-hour format. */
    @JvmStatic
    fun formatTime(context: Context, timestamp: String?): String {
        val instant = parseInstant(timestamp) ?: return "-"
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(zoned(instant))
    }

    /** The time of a timestamp in the store's zone. */
    @JvmStatic
    fun formatTimeInZone(timestamp: String?, zone: String?): String {
        val instant = parseInstant(timestamp) ?: return "-"
        val zoneId = zone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        return DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(instant.atZone(zoneId))
    }

    /** "Today", "Tomorrow" or the weekday of a pickup start. */
    @JvmStatic
    fun formatPickupDay(context: Context?, timestamp: String): String {
        val instant = parseInstant(timestamp) ?: return "-"
        val millis = instant.toEpochMilli()
        return if (isToday(timestamp) || isTomorrow(timestamp)) {
            DateUtils.getRelativeTimeSpanString(millis, now(), DateUtils.DAY_IN_MILLIS).toString()
        } else {
            DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()).format(zoned(instant))
        }
    }

    /**
     * A pickup window, e.g. "Today 18:00 - 18:30"; "-" when the window is unknown.
     */
    @JvmStatic
    fun formatPickupInterval(context: Context, pickupInterval: PickupInterval?, itemState: ItemState?, setJustNowAsUpcoming: Boolean): String {
        val start = pickupInterval?.intervalStart ?: return "-"
        val end = pickupInterval.intervalEnd ?: return "-"
        return "${formatPickupDay(context, start)} ${formatTime(context, start)} - ${formatTime(context, end)}"
    }

    @JvmStatic
    fun format(context: Context, interval: PickupInterval?, state: ItemState?, withDay: Boolean): String =
        formatPickupInterval(context, interval, state, withDay)

    /** A remaining time as a countdown text, e.g. "04:59" (see [PriceFormatter.formatTime]). */
    @JvmStatic
    fun format(millis: Long): String = PriceFormatter.formatTime(millis)

    @JvmStatic
    fun formatCollectionTime(context: Context, interval: PickupInterval?, state: ItemState?, withDay: Boolean): String =
        formatPickupInterval(context, interval, state, withDay)

    /** The share-by date of a referral, e.g. "12 Mar". */
    @JvmStatic
    fun formatShareDate(timestamp: String?): String =
        parseInstant(timestamp)?.let { DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()).format(zoned(it)) } ?: "-"

    /** "March 2024" for month 3 (1-based) of 2024. */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String =
        DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()).format(LocalDate.of(year, month, 1))

    /** A birth date picked in a date picker (0-based month) for display. */
    @JvmStatic
    fun formatDateToDisplay(year: Int, month: Int, day: Int): String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(LocalDate.of(year, month + 1, day))

    /** A birth date picked in a date picker (0-based month) as the backend stores it. */
    @JvmStatic
    fun formatDateAsYearMonth(year: Int, month: Int, day: Int): String =
        DateTimeFormatter.ISO_LOCAL_DATE.format(LocalDate.of(year, month + 1, day))

    /** Reads a stored birth date ("2000-03-12"). */
    @JvmStatic
    fun formatYearMonthDayToDateTime(date: String): LocalDate = LocalDate.parse(date.take(10))

    /** The date a refund is expected, [bankDays] working days after [from]. */
    @JvmStatic
    fun formatBankDays(bankDays: Int, from: String?): String {
        val instant = parseInstant(from) ?: return "-"
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(addBankDays(localDate(instant), bankDays))
    }

    @JvmStatic
    fun isBankDaysPassed(bankDays: Int, from: String?): Boolean {
        val instant = parseInstant(from) ?: return false
        return LocalDate.now().isAfter(addBankDays(localDate(instant), bankDays))
    }

    /** Now as a UTC timestamp in the backend's form. */
    @JvmStatic
    fun nowUtc(): String = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(now()))

    private fun addBankDays(start: LocalDate, days: Int): LocalDate {
        var date = start
        var left = days
        while (left > 0) {
            date = date.plusDays(1)
            if (date.dayOfWeek.value <= 5) left--
        }
        return date
    }

    private fun zoned(instant: Instant): ZonedDateTime = instant.atZone(TimeZone.getDefault().toZoneId())

    private fun localDate(instant: Instant): LocalDate = zoned(instant).toLocalDate()

    private fun parseInstant(timestamp: String?): Instant? {
        if (timestamp.isNullOrBlank()) return null
        return runCatching { OffsetDateTime.parse(timestamp).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(timestamp) }.getOrNull()
            ?: runCatching { LocalDateTime.parse(timestamp).atZone(ZoneId.of("UTC")).toInstant() }.getOrNull()
    }
}
