package app.util

import android.content.Context

// Top-level forms of the DateFormatter helpers, as the main screen's popups call them.

fun currentMillis(): Long = DateFormatter.now()

fun toMillis(timestamp: String?): Long = DateFormatter.toMillis(timestamp)

fun isToday(timestamp: String?): Boolean = DateFormatter.isToday(timestamp)

fun isTomorrow(timestamp: String?): Boolean = DateFormatter.isTomorrow(timestamp)

fun formatDay(context: Context, timestamp: String): String = DateFormatter.formatPickupDay(context, timestamp)

/** The day of a pickup start as [formatDay] gives it; null without a start. */
fun formatDay(timestamp: String?): String? = timestamp?.let { DateFormatter.formatPickupDay(null, it) }

fun formatTime(context: Context, timestamp: String?): String = DateFormatter.formatTime(context, timestamp)

/** The timestamp in epoch milliseconds, 0 when it cannot be read. */
@JvmName("stringToMillis")
fun String.toMillis(): Long = DateFormatter.toMillis(this)
