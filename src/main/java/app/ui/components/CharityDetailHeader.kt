/*
 * Shows a full-width clickable column with a store label over the charity item's name.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.typography.TextStyles
import com.app.tgtg.model.remote.item.response.CharityItem

/**
 * Header of a charity donation: the store's name and branch over the item's name; a tap runs
 * [onItemClick].
 */
@Composable
internal fun CharityDetailHeader(
    modifier: Modifier,
    item: CharityItem,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onItemClick: () -> Unit
) {
    // clickable comes before padding, so taps on the padding also run onItemClick. For example,
    // with horizontalPadding of 16.dp, the 16.dp margins on either side still respond.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        // Falls back from storeNameAndBranch to storeName, then to an empty string when both are
        // null.
        Text(text = item.store.storeNameAndBranch ?: item.store.storeName.orEmpty(), style = TextStyles.titleLarge)
        Text(text = item.information.name.orEmpty(), style = TextStyles.bodySmall)
    }
}
