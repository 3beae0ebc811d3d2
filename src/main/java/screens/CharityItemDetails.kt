/*
 * Shows one donation's card and name with buttons to hand it over or to go back to the inventory,
 * and routes the system back action to onBackPressed.
 */
package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.CharityItem
import ui.CharityItemCard

/** A donation's details: its card, a button handing it over and one back to the inventory. */
@Composable
fun CharityItemDetails(
    modifier: Modifier,
    item: CharityItem,
    onHandOver: () -> Unit,
    onOpenLink: (String) -> Unit,
    onInventoryClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // While this is composed, the system back action calls onBackPressed instead of the default
    // back handling.
    BackHandler(onBack = onBackPressed)
    Column(modifier) {
        // The card may report a null link; only a non-null one reaches onOpenLink.
        CharityItemCard(item = item, onAddressClick = { it?.let(onOpenLink) })
        // A missing name shows as empty text.
        Text(item.information.name.orEmpty(), Modifier.padding(16.dp))
        Button(onHandOver, Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { Text(stringResource(R.string.charity_home_pass_on)) }
        TextButton(onInventoryClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.charity_nav_inventory)) }
    }
}
