package app.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the sheet, waits briefly, then clears the flag that shows it.
class LoadingFlagResetter(
    private val refresher: R.d2_2,
    private val loading: MutableState<Boolean>,
) {
    /**
     * Order matters: the flag is cleared only after the hide call returns and the half-second
     * delay has passed, so the sheet content stays composed while it animates away.
     */
    suspend fun run() {
        refresher.b()
        delay(500L)
        loading.value = false
    }
}
