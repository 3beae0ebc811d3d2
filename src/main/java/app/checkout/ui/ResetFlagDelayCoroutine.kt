package app.checkout.ui

import R.d2_2
import T.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagDelayCoroutine(
    private val sheetState: d2_2,
    private val visibleState: h0_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The 500 ms wait after the sheet call lets it finish before the visible flag clears.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
        delay(500)
        visibleState.value = false
    }
}
