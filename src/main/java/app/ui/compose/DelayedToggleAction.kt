package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedToggleAction(
    private val callback: () -> Unit,
    private val state: MutableState<Boolean>
) {
    /**
     * Sets the flag before the 500 ms wait so observers see it first; the callback runs only if
     * the coroutine is not cancelled during the delay.
     */
    suspend operator fun invoke() {
        state.value = true
        delay(500L)
        callback()
    }
}
