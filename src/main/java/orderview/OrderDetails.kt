package orderview

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.order.OrderViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * The body of a parcel order: what was ordered and its state, a refresh, the info and confirm
 * actions, and the survey below when [npsContent] shows one.
 */
@Composable
fun OrderDetails(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    order: Order,
    onRefresh: (String) -> Unit,
    uiState: State<OrderViewModel.UiState>,
    onShowInfoDialog: () -> Unit,
    onBack: () -> Unit,
    headerExpanded: MutableState<Boolean>,
    onShowConfirmDialog: () -> Unit,
    npsContent: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(scrollState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = { headerExpanded.value = !headerExpanded.value }) {
            Text(text = order.storeName.orEmpty(), style = MaterialTheme.typography.titleLarge)
        }
        if (headerExpanded.value) {
            Text(text = order.itemName.orEmpty())
            Text(text = stringResource(R.string.order_quantity, order.quantity))
        }
        Text(text = order.state.name)
        OutlinedButton(onClick = { onRefresh(order.orderId) }, enabled = !uiState.value.isRefreshing, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_refresh))
        }
        OutlinedButton(onClick = onShowInfoDialog, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_info))
        }
        OutlinedButton(onClick = onShowConfirmDialog, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_received))
        }
        if (!uiState.value.npsDone) {
            npsContent()
        }
    }
}
