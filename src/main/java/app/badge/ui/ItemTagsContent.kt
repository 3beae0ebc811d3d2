package app.badge.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

/**
 * The tags of a feed item card, in a row ([ScreenContentLambda]'s item-tags kind, as the paired
 * item cards call it); an item without tags draws nothing.
 */
@Composable
fun ScreenContentLambda(item: BaseItemMnuV2) {
    val tags = item.tags
    if (tags.isNullOrEmpty()) return
    Row {
        tags.forEach { Text(it.shortText, modifier = Modifier.padding(end = 4.dp)) }
    }
}
