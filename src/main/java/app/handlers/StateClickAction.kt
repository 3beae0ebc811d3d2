package app.handlers

import androidx.compose.runtime.MutableState

/**
 * Click action that switches the flag held in [state] on (for example to open what the flag
 * shows); [FlagResetAction][app.actions.FlagResetAction] is its counterpart that resets or
 * toggles the flag. [caseIndex] names the call site.
 */
class StateClickAction(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
