/*
 * Lays out a parcel order's body as one scrolling column: a refresh button, info and confirm
 * buttons, the order card, parcel tracking, a help button and an optional survey. Most state comes
 * in as parameters. ParcelTracking and ParcelHelpButton instead find the AlmeZaActivity through
 * the composition's context, and each draws nothing when the context is of another kind. Buttons
 * only call the callbacks they are given, so dialogs and refreshing stay with the caller.
 */
package orderview

import android.content.Intent
import android.net.Uri
import app.order.ui2.OrderCardContent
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import almeza.HelpCenterAction
import app.util.DateFormatter
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.order.OrderViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * The body of a parcel order: its card ([OrderCardContent]), a refresh, the info
 * and confirm actions, the delivery address and tracking steps, help for the order, and the survey
 * below when [npsContent] shows one.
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
    // The outer padding is applied before scrolling and the 16 dp after it. The content therefore
    // scrolls inside the given insets and keeps its own margin.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(scrollState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The context is read once during composition, and the click lambdas below capture it.
        val context = LocalContext.current
        // The order's card: its state, item, number, delivery and payment; a track-and-trace link opens its page.
        with(OrderCardContent(
            order,
            DateFormatter.formatDateLong(context, order.timeOfPurchase),
            { _, _, url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
            stringResource(R.string.order_item_quantity_name, order.quantity, order.itemName.orEmpty()),
        )) { content() }
        // Draws nothing when tracking is not loaded yet.
        ParcelTracking()
        // Disabled while the UI state reports a refresh, so taps cannot start another refresh
        // while one runs.
        OutlinedButton(onClick = { onRefresh(order.orderId) }, enabled = !uiState.value.isRefreshing, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_refresh))
        }
        OutlinedButton(onClick = onShowInfoDialog, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_info))
        }
        OutlinedButton(onClick = onShowConfirmDialog, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_received))
        }
        ParcelHelpButton()
        // The survey slot is composed only until the UI state marks the survey done.
        if (!uiState.value.npsDone) {
            npsContent()
        }
    }
}

/** Where the parcel goes and the steps of its delivery, as the order's tracking reports them. */
@Composable
private fun ParcelTracking() {
    // A safe cast: outside an AlmeZaActivity the section is skipped instead of crashing.
    val activity = LocalContext.current as? AlmeZaActivity ?: return
    // collectAsState recomposes this section whenever the tracking value changes. A null value
    // draws nothing.
    val tracking = activity.getViewModel().tracking.collectAsState().value ?: return
    tracking.deliveryAddress?.let { address ->
        Text(text = stringResource(R.string.parcel_delivery_address), style = MaterialTheme.typography.titleMedium)
        // Null parts are dropped, and the postcode and city share one line. If both are missing,
        // the joined text is blank and ifBlank turns it into null, so no empty line appears. For
        // example, postcode 1000 with no city gives "1000".
        listOfNotNull(address.name, address.address1, address.address2,
            listOfNotNull(address.postalCode, address.city).joinToString(" ").ifBlank { null }, address.country)
            .forEach { Text(text = it) }
    }
    // The heading is shown only when there is at least one step.
    if (tracking.trackingSteps.isNotEmpty()) {
        Text(text = stringResource(R.string.parcel_tracking), style = MaterialTheme.typography.titleMedium)
        tracking.trackingSteps.forEach { step ->
            val time = step.time?.let { DateFormatter.formatDateLong(activity, it) }
            // Finished steps show the title and time joined by " - ", leaving out a missing time.
            // Pending steps show the title followed by the pending label.
            Text(text = if (step.done) listOfNotNull(step.title, time).joinToString(" - ")
                else step.title + " (" + stringResource(R.string.parcel_step_pending) + ")")
        }
    }
}

/** Opens the help centre for this order. */
@Composable
private fun ParcelHelpButton() {
    val activity = LocalContext.current as? AlmeZaActivity ?: return
    // The help action is built from the hosting activity on each tap.
    OutlinedButton(onClick = { HelpCenterAction(activity, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.parcel_help))
    }
}
