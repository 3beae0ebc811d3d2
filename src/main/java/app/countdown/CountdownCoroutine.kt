/*
 * Drives a countdown text held in Compose state. When an end time lies ahead, it cancels any job
 * in the shared reference and stores a new countdown job whose ticks write formatted text into
 * that state. Otherwise it shows the zero text and calls onFinish at once.
 */
package app.countdown

import androidx.compose.runtime.MutableState
import app.countdown.startCountdown
import app.util.formatCountdown
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Restarts the countdown towards [endTimeMillis], or shows zero and calls [onFinish]
 * when no end time is known or it has already passed.
 */
private suspend fun startCountdown(
    endTimeMillis: Long?,
    currentTimeMillis: Long,
    jobRef: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    remainingTime: MutableState<String>,
    onFinish: () -> Unit,
) {
    // A difference of exactly zero counts as passed. Example: end 10000 and now 4000 give a 6000
    // ms countdown, while end 4000 and now 4000 go to the else branch.
    if (endTimeMillis != null && (endTimeMillis - currentTimeMillis) > 0) {
        // Cancelling first keeps at most one countdown writing into remainingTime. The caller owns
        // the reference and passes it to every call.
        jobRef.element?.takeIf { it.isActive }?.cancel()
        jobRef.element = null
        val totalMillis = endTimeMillis - currentTimeMillis
        jobRef.element = scope.startCountdown(
            totalMillis = totalMillis,
            format = { formatCountdown(it) },
            onTick = { remainingTime.value = it },
            onFinish = {
                remainingTime.value = formatCountdown(0L)
                onFinish()
            },
        )
    } else {
        remainingTime.value = formatCountdown(0L)
        onFinish()
    }
}
