package app.payment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears [delayedFlag] after four seconds and [flashFlag] one and a half seconds later.
 */
internal suspend fun resetFlagsAfterDelay(delayedFlag: MutableState<Boolean>, flashFlag: MutableState<Boolean>) {
    // The second delay starts only after the first finishes, so flashFlag clears 5.5 seconds after
    // the call.
    delay(4000L)
    delayedFlag.value = false
    delay(1500L)
    flashFlag.value = false
}
