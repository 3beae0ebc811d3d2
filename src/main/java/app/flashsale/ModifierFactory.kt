/*
 * Builds a clickable modifier whose click handler acts on a shared MutableState. The handler is
 * chosen by kind, and applyComposed must run during composition.
 */
package app.flashsale

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.FlagResetAction
import app.handlers.StateClickAction

class ModifierFactory(
    val stateHolder: MutableState<Any?>,
    val kind: Int
) {
    // Makes the modifier clickable without an indication.
    @Composable
    fun Modifier.applyComposed(): Modifier {
        // remember keeps one interaction source per call site across recompositions, so the source
        // is not rebuilt on every recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // Kind 0 picks StateClickAction, and any other kind picks FlagResetAction. Both handlers
        // act on the same stateHolder and receive a fixed number.
        val onClick: () -> Unit = when (kind) {
            0 -> StateClickAction(stateHolder, 14)
            else -> FlagResetAction(stateHolder, 15)
        }
        return clickable(interactionSource, null, onClick = onClick)
    }
}
