package app.flashsale.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flashsale.StateReset
import app.util.DateFormatter
import app.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The countdown of a flash sale, as FlashSaleTimerLoader sets it up: no stock left or no end time
 * makes the sale unavailable with a zeroed countdown; otherwise the time from [nowMillis] to
 * [endMillis] is counted down in [scope], each tick written to [countState], and at zero
 * StateReset marks the sale unavailable again. Returns the countdown's job, if one runs.
 */
fun startFlashSaleTimer(
    item: SeltaRiaItem,
    endMillis: Long?,
    nowMillis: Long,
    availableState: MutableState<Any?>,
    scope: CoroutineScope,
    countState: MutableState<Any?>,
): Job? {
    val left = if (item.itemsAvailable <= 0 || endMillis == null) 0L else endMillis - nowMillis
    if (left <= 0) {
        availableState.value = false
        countState.value = DateFormatter.format(0L)
        return null
    }
    availableState.value = true
    return PriceFormatter.startCountdown(scope, left, StateReset(0, availableState, countState), { countState.value = it })
}

/**
 * The flash sale item: name, store, price, stock, pickup window and the countdown to the sale's
 * end, with the button that opens the checkout while the sale is on.
 */
@Composable
internal fun SeltaRiaItemScreen(item: SeltaRiaItem, onBuy: (SeltaRiaItem) -> Unit) {
    val available = remember(item) { mutableStateOf<Any?>(false) }
    val countdown = remember(item) { mutableStateOf<Any?>(DateFormatter.format(0L)) }
    val endMillis = remember(item) { DateFormatter.parse(item.pickupInterval.intervalEnd)?.time }
    LaunchedEffect(item) {
        startFlashSaleTimer(item, endMillis, System.currentTimeMillis(), available, this, countdown)
    }
    val running = available.value == true
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(item.information.name.orEmpty(), style = MaterialTheme.typography.headlineSmall)
        Text(item.store.storeNameAndBranch.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(PriceFormatter.formatPrice(item.information.displayPrice, 1))
        item.information.description?.let { Text(it) }
        if (running) {
            Text(stringResource(R.string.flash_sale_ends_in, countdown.value.toString()))
            Text(stringResource(R.string.flash_sale_items_left, item.itemsAvailable))
        } else {
            // Past its end (or without one) the sale has ended; before that it has sold out.
            val ended = endMillis == null || endMillis <= System.currentTimeMillis()
            Text(stringResource(if (ended) R.string.flash_sale_ended else R.string.lbl_sold_out))
        }
        Button(onClick = { onBuy(item) }, enabled = running) {
            Text(stringResource(R.string.discover_item_reserve))
        }
    }
}
