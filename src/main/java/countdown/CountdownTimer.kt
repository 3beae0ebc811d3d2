package countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Counts down to a deadline in [scope]. [job] is the running countdown, if any, and [remainingMillis]
 * the time left at the last tick.
 */
class CountdownTimer(val scope: CoroutineScope) {
    var job: Job? = null
    val remainingMillis = MutableStateFlow(0L)
}
