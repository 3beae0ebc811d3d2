package app.util

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A duration in milliseconds as minutes and seconds, e.g. 125000 gives "02:05".
 */
fun formatMinutesAndSeconds(millisDiff: Long): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millisDiff)
    return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}
