package app.ui.components2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Empty actions slot for the centered top app bar. */
class TopAppBarContent {
    /**
     * Intentionally draws nothing, so the bar shows no action items.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
    }

    companion object {
        /**
         * A single shared instance keeps the slot argument identical between compositions.
         */
        val topAppBarLambda: TopAppBarContent = TopAppBarContent()
    }
}
