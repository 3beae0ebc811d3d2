package countdown

import kotlin.coroutines.Continuation

/**
 * One tick of [timer]'s countdown: stores the milliseconds left.
 */
class CountdownTick(private val timer: CountdownTimer, completion: Continuation<*>?) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        timer.remainingMillis.value = millisLeft
    }
}
