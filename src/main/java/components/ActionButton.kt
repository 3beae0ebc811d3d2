/*
 * Wraps a Material 3 filled button around a single text label; the caller decides size and
 * placement.
 */
package components

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A filled button with [text]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) { Text(text) }
}
