package app.countdown

import app.util.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Counts [totalMillis] down in this scope, passing the remaining time through [format] to
 * [onTick] every second and calling [onFinish] at zero.
 */
fun CoroutineScope.startCountdown(
    totalMillis: Long,
    format: (Long) -> String,
    onTick: (String) -> Unit,
    onFinish: () -> Unit,
): Job = PriceFormatter.startTimer(this, totalMillis, onFinish, { onTick(format(it)) })
