/*
 * A no-argument callback that writes a value chosen by case index into a shared state.
 */
package app.actions

import androidx.compose.runtime.MutableState

class FlagResetAction(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Any unlisted index toggles the current value, so the state must already hold a Boolean.
        when (caseIndex) {
            10 -> state.value = null
            12 -> state.value = false to null
            13 -> state.value = true
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 14 -> state.value = false
            else -> state.value = !(state.value as Boolean)
        }
    }
}
