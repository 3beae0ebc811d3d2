/*
 * Exposes a static entry point that draws a Material 3 icon button. The composer and change flags
 * are handed in as ordinary arguments rather than coming from a composable context.
 */
package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * An icon button for code that composes with an explicit composer (compiled-form calls).
 */
object NestedScrollHost {

    @JvmStatic
    fun Content(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        colors: IconButtonColors,
        interactionSource: MutableInteractionSource,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // The button's content slot calls the given function with the composer current inside
        // IconButton and flags 0.
        val body: @Composable () -> Unit = {
            IconButton(onClick, modifier, enabled, colors, interactionSource) { content(currentComposer, 0) }
        }
        // The body runs on the passed composer, with the lowest bit of changed set.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
