package app.util

/** A countdown's remaining time as the timers show it, e.g. "04:59" or "1:04:59". */
fun formatCountdown(millis: Long): String = PriceFormatter.formatTime(millis)
