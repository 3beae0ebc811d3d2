package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/**
 * One answered question of the help pages, for code that composes with an explicit composer.
 */
object FaqDetailScreenKt {

    /**
     * Shows [question] and its [answer] with a back button; when [showContact] is true, a button
     * leads to the contact form.
     */
    @JvmStatic
    fun FaqDetailScreen(
        modifier: Modifier,
        showContact: Boolean,
        question: String,
        answer: String,
        onBack: () -> Unit,
        onContact: () -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column(modifier = modifier.padding(16.dp)) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.contact_us_back)) }
                Text(question, fontSize = 20.sp)
                Text(answer, modifier = Modifier.padding(vertical = 12.dp))
                if (showContact) Button(onClick = onContact) { Text(stringResource(R.string.contact_us_title)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
