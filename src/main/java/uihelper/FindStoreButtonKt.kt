package uihelper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A card that invites the user to find a store, for code that composes with an explicit composer.
 */
object FindStoreButtonKt {

    /**
     * Shows [title] and [message]; tapping the card runs [onClick] and, when [showDismiss] is
     * true, a button labelled [buttonText] runs [onDismiss].
     */
    @JvmStatic
    fun FindStoreButton(
        title: String,
        message: String,
        buttonText: String,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        showDismiss: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Card(modifier = Modifier.fillMaxWidth().padding(16.dp).clickable(onClick = onClick)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(title, fontSize = 18.sp)
                    Text(message)
                    if (showDismiss) TextButton(onClick = onDismiss) { Text(buttonText) }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
