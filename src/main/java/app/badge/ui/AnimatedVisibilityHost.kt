package app.badge.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import functions.ComposableFunction3

/**
 * Entry points for code that composes with an explicit composer (compiled-form calls).
 */
object AnimatedVisibilityHost {

    /** Shows [content] animated in and out while [visible] is true. */
    @JvmStatic
    fun d(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableFunction3,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            AnimatedVisibility(visible, modifier, enter, exit, label) { content(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
