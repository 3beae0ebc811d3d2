/*
 * Renders a charity item by passing every argument unchanged to CharityDetailHeader. The paddings
 * default to 0.dp and the modifier to the empty Modifier.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.CharityItem

@Composable
internal fun CharityItemComposable(
    modifier: Modifier = Modifier,
    item: CharityItem,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
    onItemClick: () -> Unit
) {
    CharityDetailHeader(
        modifier = modifier,
        item = item,
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        onItemClick = onItemClick
    )
}
