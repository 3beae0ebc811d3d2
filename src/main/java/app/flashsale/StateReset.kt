/*
 * Callable that writes a pair of values into two shared states, with the pair chosen by kind. Kind
 * 0 sets false and DateFormatter.format(0L), kinds 1 and 2 set primary or secondary with
 * onPrimary, and other kinds set neutral colors.
 */
package app.flashsale

import androidx.compose.runtime.MutableState
import app.typography.ColorTokens
import app.util.DateFormatter

class StateReset(
    val kind: Int,
    val enabledState: MutableState<Any?>,
    val valueState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                enabledState.value = false
                valueState.value = DateFormatter.format(0L)
            }
            1 -> {
                // From here on, enabledState holds a color token instead of a Boolean.
                // MutableState<Any?> accepts both types, so any reader must handle either.
                enabledState.value = ColorTokens.primary
                valueState.value = ColorTokens.onPrimary
            }
            2 -> {
                enabledState.value = ColorTokens.secondary
                valueState.value = ColorTokens.onPrimary
            }
            else -> {
                enabledState.value = ColorTokens.neutral
                valueState.value = ColorTokens.onNeutral
            }
        }
    }
}
