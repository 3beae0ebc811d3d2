package app.ui.common

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A horizontal line across the width it is given. */
@Composable
fun Separator(thickness: Dp, color: Color, modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}
