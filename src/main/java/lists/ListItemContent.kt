/*
 * Draws one row of a lazy list, taking the scope, index, composer and change flags as plain
 * arguments. It looks up the entry by its index and shows its text.
 */
package lists

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Draws the entry at an index of [entries] in a lazy list of [activity]; [kind] is the lambda's slot. */
class ListItemContent(
    private val entries: List<*>,
    private val activity: Activity,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // An index outside entries throws.
        val entry = entries[index]
        // The shown text is the entry's toString(), so a null entry reads as "null".
        val content: @Composable () -> Unit = {
            Text(entry.toString(), modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
        // The content is called as a function of composer and flags, with the flag value 1 instead
        // of the caller's changed value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
