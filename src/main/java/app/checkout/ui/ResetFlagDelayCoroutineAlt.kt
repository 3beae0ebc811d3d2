package app.checkout.ui

import R.d2_2
import T.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagDelayCoroutineAlt(
    private val sheetState: d2_2,
    private val visibleState: h0_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same steps as ResetFlagDelayCoroutine: sheet call, 500 ms wait, then the visible flag is
     * cleared.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
        delay(500)
        visibleState.value = false
    }
}
