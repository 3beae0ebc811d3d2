/*
 * Draws a full-width tappable row of body text followed by a radio button that reflects the
 * selected flag.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle

/** A row with [text] and a radio button that shows whether it is [selected]; a tap calls [onClick]. */
@Composable
fun SelectableRow(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, selected: Boolean) {
    // The row and the radio button both call onClick, so either tap has the same effect. Neither
    // changes selected; the caller must pass the new value.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text takes all free width with 16 dp before the button, so long text wraps instead
        // of pushing the button aside.
        Text(text, modifier = Modifier.weight(1f).padding(end = 16.dp), style = BodyTextStyle)
        RadioButton(selected = selected, onClick = onClick)
    }
}
