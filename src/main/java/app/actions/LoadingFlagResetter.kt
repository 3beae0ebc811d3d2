package app.actions

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the sheet, waits briefly, then clears the flag that shows it.
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class LoadingFlagResetter(
    private val refresher: SheetState,
    private val loading: MutableState<Boolean>,
) {
    /**
     * Order matters: the flag is cleared only after the hide call returns and the half-second
     * delay has passed, so the sheet content stays composed while it animates away.
     */
    suspend fun run() {
        refresher.hide()
        delay(500L)
        loading.value = false
    }
}
