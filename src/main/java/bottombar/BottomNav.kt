package bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A bottom bar destination: its navigation [route] and the string resource of its [label]. */
data class BottomNavItem(val route: String, val label: Int)

/** The item's icon: a filled dot while [currentRoute] is the item's, a ring otherwise. */
@Composable
fun BottomNavIcon(currentRoute: String?, item: BottomNavItem) {
    val color = LocalContentColor.current
    val shape = Modifier.size(16.dp)
    Box(if (currentRoute == item.route) shape.background(color, CircleShape) else shape.border(2.dp, color, CircleShape))
}

@Composable
fun BottomNavLabel(item: BottomNavItem) {
    Text(stringResource(item.label))
}
