package app.util

/**
 * A duration in milliseconds as minutes and seconds, e.g. 125000 gives "02:05", in the format of
 * the app's other countdowns ([PriceFormatter.formatTime]).
 */
fun formatMinutesAndSeconds(millisDiff: Long): String = PriceFormatter.formatTime(millisDiff)
