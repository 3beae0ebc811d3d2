package app.flashsale

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.base.servermessage.ActivityState
import app.layout.ContentMargins
import app.util.DateFormatter
import app.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/** Tracking properties of a click on the flash sale detail page. */
class CustomProperties private constructor(val properties: Map<String, Any?>) {
    class Builder {
        private val properties = LinkedHashMap<String, Any?>()

        fun setSnackBarViewPosition(position: String) = apply { properties["snack_bar_view_position"] = position }

        fun build() = CustomProperties(properties)
    }
}

/** The snack bar's position on the flash sale detail page. */
const val CONTENT_DETAIL_PAGE = "content_detail_page"

/** Names of the flash sale detail page's click events. */
object TrackConstants {
    const val clickOnFavoriteOnFSIDetailPage = "click_on_favorite_on_fsi_detail_page"
    const val clickOnStoreAddressOnFSIDetailPage = "click_on_store_address_on_fsi_detail_page"
    const val fsiSnackBarBtnDetailClick = "fsi_snack_bar_btn_detail_click"
}

@Composable
fun pxIntToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
fun pxFloatToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/**
 * The flash sale detail page under the names the activity's content gives its parts: [uiState] is
 * whether the item is a favourite, [isDataEmpty] shows the loading logo over it, [uiStateFlow] the
 * window insets it keeps free.
 */
@Composable
internal fun SeltaRiaDetail(
    itemInfo: SeltaRiaItem,
    uiState: Boolean,
    isDataEmpty: Boolean,
    uiStateFlow: StateFlow<ActivityState>,
    onSwipeUpdate: () -> Unit,
    onActionBuy: (SeltaRiaItem) -> Unit,
    onActionViewStore: () -> Unit,
    onActionShowAllergies: () -> Unit,
    onTrackEvent: (String, CustomProperties) -> Unit,
    onLogAnalytics: (String) -> Unit,
    onBackPress: () -> Unit,
    onActionReservation: (String, CustomProperties) -> Unit,
) {
    val insets by uiStateFlow.collectAsState()
    SeltaRiaDetail(
        itemInfo, uiState, isDataEmpty, ContentMargins(insets.top, insets.bottom), onSwipeUpdate, onActionBuy,
        onActionViewStore, onActionShowAllergies, onTrackEvent, onLogAnalytics, onBackPress, onActionReservation,
    )
}

/**
 * The top of the detail page: back, the favourite heart ([amountViewExpanded] when the item is a
 * favourite), the sale's name and store, fading with [alpha] as the page scrolls.
 */
@Composable
internal fun FlashSaleItemHeader(
    modifier: Modifier,
    showMapFab: Boolean,
    imageOffset: Dp,
    alpha: Float,
    item: SeltaRiaItem,
    amountViewExpanded: Boolean,
    snackBarMessage: String,
    onFavoriteClick: () -> Unit,
    onBack: () -> Unit,
    trackOnClickExpandBanner: (String, CustomProperties) -> Unit,
) {
    Box(modifier.background(Color(0xFFDCEFE9))) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            IconButton(onClick = onFavoriteClick) {
                Icon(if (amountViewExpanded) Icons.Default.Favorite else Icons.Default.FavoriteBorder, contentDescription = null)
            }
        }
        Column(Modifier.align(Alignment.BottomStart).padding(16.dp).alpha(alpha.coerceIn(0f, 1f))) {
            Text(item.information.name.orEmpty(), style = MaterialTheme.typography.headlineSmall, color = Color(0xFF00302F))
            Text(item.store.storeNameAndBranch.orEmpty(), style = MaterialTheme.typography.titleMedium, color = Color(0xFF00302F))
        }
    }
}

/** The pickup address; a tap opens the store. */
@Composable
internal fun VoucherAddressRow(address: String, onClick: () -> Unit) {
    Text(address, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}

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
 * The sale's description, the countdown to its end and the items left while it is on; past its
 * end (or without one) it has ended, before that it has sold out.
 */
@Composable
internal fun FlashSaleItemDetailsRow(modifier: Modifier = Modifier, item: SeltaRiaItem) {
    val available = remember(item) { mutableStateOf<Any?>(false) }
    val countdown = remember(item) { mutableStateOf<Any?>(DateFormatter.format(0L)) }
    val endMillis = remember(item) { DateFormatter.parse(item.pickupInterval.intervalEnd)?.time }
    LaunchedEffect(item) {
        startFlashSaleTimer(item, endMillis, System.currentTimeMillis(), available, this, countdown)
    }
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        item.information.description?.let { Text(it) }
        if (available.value == true) {
            Text(stringResource(R.string.flash_sale_ends_in, countdown.value.toString()))
            Text(stringResource(R.string.flash_sale_items_left, item.itemsAvailable))
        } else {
            val ended = endMillis == null || endMillis <= System.currentTimeMillis()
            Text(stringResource(if (ended) R.string.flash_sale_ended else R.string.lbl_sold_out))
        }
    }
}

/** The row that opens the allergy information. */
@Composable
internal fun AllergyInfoRow(onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.padding(horizontal = 8.dp)) {
        Text(stringResource(R.string.title_meals_allergies))
    }
}

/** The sale's price, beside the value it replaces when there is one. */
@Composable
internal fun AmountSticker(modifier: Modifier = Modifier, item: SeltaRiaItem) {
    Row(modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(PriceFormatter.formatPrice(item.information.displayPrice, 1), style = MaterialTheme.typography.titleMedium)
        item.information.displayValue?.let { Text(PriceFormatter.formatPrice(it, 1)) }
    }
}

/** The reserve button; it can be pressed only while [isUserLoggedIn] (the sale's pickup has not ended). */
@Composable
internal fun FlashSaleFooter(modifier: Modifier, isUserLoggedIn: Boolean, onClick: () -> Unit) {
    Box(modifier.padding(16.dp)) {
        Button(onClick = onClick, enabled = isUserLoggedIn, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.discover_item_reserve))
        }
    }
}

/** Tooltips of the flash sale screens. */
object Users {
    /** A hint with one button, shown while [showTooltip]. */
    @Composable
    fun InteractiveTooltip(modifier: Modifier, text: String, buttonText: String, showTooltip: Boolean, onClick: () -> Unit) {
        if (!showTooltip) return
        Row(modifier.background(Color(0xFF00302F)).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, color = Color.White)
            TextButton(onClick = onClick) { Text(buttonText, color = Color.White) }
        }
    }
}
