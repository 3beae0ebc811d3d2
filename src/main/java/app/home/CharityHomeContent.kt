package app.home

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.typography.TextStyles
import app.ui.components.CharityItemComposable
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.order.MonthlyOrders

/**
 * The charity partner's home: the charity's name and the donations offered to it, each with a
 * button that passes it on to the next charity.
 */
@Composable
fun CharityHomeContent(
    // Scoped to the activity, whose factory builds the app's view models.
    viewModel: CharityViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    // Opens the details of a tapped donation.
    onItemClick: (CharityItem) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(viewModel) { viewModel.loadCharity() }
    // A failed load or pass-on says so.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { failed -> if (failed) Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show() }
    }
    val charityName by viewModel.charityName.collectAsState()
    val items by viewModel.charityItems.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = charityName, style = TextStyles.titleLarge)
        val offered = items.filterIsInstance<CharityItem>()
        if (offered.isEmpty() && !isLoading) Text(stringResource(R.string.charity_home_empty))
        offered.forEach { item ->
            Row(Modifier.padding(vertical = 8.dp)) {
                CharityItemComposable(modifier = Modifier.weight(1f), item = item, onItemClick = { onItemClick(item) })
                Button(onClick = { viewModel.passOnItem(item.information.itemId.value) }) {
                    Text(stringResource(R.string.charity_home_pass_on))
                }
            }
        }
    }
}

/** The charity's orders: the active ones, then the history month by month; each as store and item. */
@Composable
fun CharityHistoryContent(
    viewModel: CharityViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    val active by viewModel.activeOrders.collectAsState()
    val monthly by viewModel.monthlyOrders.collectAsState()
    // An active order the history lists as well is shown once.
    val orders = (active + monthly.filterIsInstance<MonthlyOrders>().flatMap { it.orders }).distinctBy { it.orderId }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (orders.isEmpty()) Text(stringResource(R.string.charity_history_empty))
        orders.forEach { order ->
            Text(listOfNotNull(order.storeNameAndBranch ?: order.storeName, order.itemName).joinToString(" · "), Modifier.padding(vertical = 8.dp))
        }
    }
}
