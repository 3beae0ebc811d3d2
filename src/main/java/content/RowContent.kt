package content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Lowered content of a row slot, called with the composer and change flags by hand; kind 23 is the
 * close icon of a dismissable card.
 */
class RowContent(
    private val scope: RowScope,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val icon: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = null) }
        (icon as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
