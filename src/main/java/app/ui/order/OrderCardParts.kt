package app.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.typography.TextStyles
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/** A [title] over its [value], beside a second title over its value when [secondTitle] is given. */
@Composable
fun LabeledText(title: String, value: String?, secondTitle: String?, secondValue: String?) {
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.weight(1f)) {
            Text(text = title, style = TextStyles.bodySmall)
            value?.let { Text(text = it) }
        }
        if (secondTitle != null) {
            Column(Modifier.weight(1f)) {
                Text(text = secondTitle, style = TextStyles.bodySmall)
                secondValue?.let { Text(text = it) }
            }
        }
    }
}

/** The address [order] is delivered to, a line per part. */
@Composable
fun OrderAddress(order: Order) {
    val address = order.additionalOrderInformation?.userAddress ?: return
    listOfNotNull(address.name, address.address1, address.address2,
        listOfNotNull(address.postalCode, address.city).joinToString(" ").ifBlank { null }, address.country)
        .forEach { Text(text = it) }
}

/** A cancelled or refunded order says so; other states have no message. */
@Composable
fun OrderStateMessage(state: OrderState) {
    if (state == OrderState.CANCELLED || state == OrderState.REFUNDED) {
        Text(text = stringResource(R.string.order_state_cancelled))
    }
}

/** A link per track-and-trace page of the order; a tap hands the order, its state and the page to [onAction]. */
@Composable
fun renderOrderImages(orderId: String, state: OrderState, trackAndTraceUrl: List<String>?, onAction: (String, String, String) -> Unit) {
    trackAndTraceUrl?.forEach { url ->
        TextButton(onClick = { onAction(orderId, state.name, url) }) {
            Text(text = stringResource(R.string.parcel_tracking))
        }
    }
}
