package app.orderview2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Sets the state back to false after 4 seconds.
suspend fun DelayedResetCoroutine(state: MutableState<Boolean>) {
    // The delay suspends, so cancelling the calling scope first leaves the state unchanged.
    delay(4000)
    state.value = false
}
