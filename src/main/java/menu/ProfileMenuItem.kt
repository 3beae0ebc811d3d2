/*
 * Draws one tappable profile menu row, with an icon and a title beside it, both taken from
 * resource ids.
 */
package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A profile menu row: icon and title, the title bold when [highlighted]; a tap calls [onClick]. */
@Composable
fun ProfileMenuItem(titleRes: Int, iconRes: Int, highlighted: Boolean = false, onClick: () -> Unit) {
    // clickable comes before padding, so taps anywhere in the padded row count, not only on its
    // content. The row fills the width and centres the icon and the title vertically.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // With no content description, accessibility services read only the title next to the
        // icon.
        Icon(painterResource(iconRes), contentDescription = null)
        // A null weight keeps the text style's default weight when the row is not highlighted.
        Text(stringResource(titleRes), Modifier.padding(start = 12.dp), fontWeight = if (highlighted) FontWeight.Bold else null)
    }
}
