/*
 * Coroutine body that hides a Material3 sheet, waits 500 ms after hide returns, and then sets the
 * visibility flag to false; the scope argument is not used. hide suspends while the sheet
 * animates, so if it is cancelled the exception propagates and the flag keeps its value.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.checkout.ui

import androidx.compose.material3.SheetState as d2_2
import androidx.compose.runtime.MutableState as h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagDelayCoroutine(
    private val sheetState: d2_2,
    private val visibleState: h0_2<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        delay(500)
        visibleState.value = false
    }
}
