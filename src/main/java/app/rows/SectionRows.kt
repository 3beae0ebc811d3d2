/*
 * Each function builds a Text row inside a @Composable lambda, casts that lambda to its lowered
 * (Composer, Int) form and calls it directly with the caller's composer. This lets code without a
 * compiler-generated wrapper emit these rows.
 */
package app.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Rows of a sectioned list, called from lowered Compose code with the composer passed by hand. */
object SectionRows {

    /** A tappable section header showing [title]. */
    @JvmStatic
    fun SectionHeader(title: String, changed: Int, composer: Composer, onClick: () -> Any?) {
        val content: @Composable () -> Unit = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
        // Or-ing 1 sets bit 0 of the changed flags, the force bit, so the lambda composes its
        // content instead of skipping it.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }

    /** A tappable row showing the string resource [labelRes]. */
    @JvmStatic
    fun LabelRow(labelRes: Int, changed: Int, composer: Composer, onClick: () -> Any?) {
        // Same shape as SectionHeader; stringResource is read inside the lambda because it needs
        // the current composition.
        val content: @Composable () -> Unit = {
            Text(
                text = stringResource(labelRes),
                modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
