/*
 * Runs a button label that takes the composer and change flags directly, and shows text as the
 * label.
 */
package labels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Lowered button label content, called with the composer by hand; kind 0 shows [text]. */
class LabelContent(
    private val text: String,
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the flags equal 16 under mask 17 and the composer may skip, the label's group is
        // skipped, and the text drawn last stays.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val label: @Composable () -> Unit = { Text(text) }
        (label as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
