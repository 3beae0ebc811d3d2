/*
 * Starts one of five sheet-closing coroutines in the given scope, chosen by index. Each coroutine
 * gets the same sheet state and visibility flag. invoke only delegates to actionLoadingFlag, which
 * launches the job and returns at once without waiting for it to finish.
 */
package app.checkout.ui

import R.d2_2
import T.h0_2
import Y5.SheetCloseJob
import Y5.SheetDismissJob
import Y5.SheetHideJob
import Y5.SheetResetJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTaskAction(
    private val scope: CoroutineScope,
    private val sheetState: d2_2,
    private val visibleState: h0_2<Boolean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        actionLoadingFlag()
        return
    }

    fun actionLoadingFlag() {
        // Index 0 uses ResetFlagDelayCoroutineAlt, which hides the sheet, waits 500 ms and clears
        // the flag. Indexes 1 to 3 map to their own jobs. Any other value, including a negative
        // one, falls through to SheetResetJob.
        when (index) {
            0 -> {
                scope.launch(block = ResetFlagDelayCoroutineAlt(sheetState, visibleState))
                return
            }
            1 -> {
                scope.launch(block = SheetHideJob(sheetState, visibleState))
                return
            }
            2 -> {
                scope.launch(block = SheetCloseJob(sheetState, visibleState))
                return
            }
            3 -> {
                scope.launch(block = SheetDismissJob(sheetState, visibleState))
                return
            }
            else -> {
                scope.launch(block = SheetResetJob(sheetState, visibleState))
                return
            }
        }
    }
}
