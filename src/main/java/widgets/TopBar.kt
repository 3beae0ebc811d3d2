/*
 * Draws a full-width coloured row of a text back button and then the title; the button only runs
 * [onBackClick], leaving navigation to the caller.
 */
package widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

/**
 * A screen's top bar on [color]: a back button and the title [titleRes].
 */
@Composable
fun TopBar(color: Color, @StringRes titleRes: Int, onBackClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(color).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back label always comes from the same string resource, whichever screen shows the
        // bar.
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.contact_us_back)) }
        // Placed right after the button with no weight or arrangement, so it is not centred in the
        // bar.
        Text(stringResource(titleRes), fontSize = 20.sp)
    }
}
