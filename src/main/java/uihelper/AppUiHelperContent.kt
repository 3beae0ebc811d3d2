package uihelper

import app.commands.CardContentLambda
import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.OrderCollectionViewModel
import app.actions.observeLoadingCoroutine
import app.state.MutableColorState
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.util.PriceFormatter
import collection.LoyaltyListener
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import datetime.formatDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.PrimaryColor
import theme.TitleTextStyle
import theme.ValueTextStyle
import theme.errorTextColor

// Inner content blocks of the composables in AppUiHelper.

/** Label of the toggle: a check icon when [showIcon] and [checked], then the on or off text. */
@Composable
internal fun ToggleCheckboxContent(enabled: Boolean, checked: Boolean, showIcon: Boolean) {
    val color = if (checked) PrimaryColor else Color.White
    if (showIcon && checked) {
        Icon(painterResource(2131231081), null, Modifier.size(16.dp).padding(end = 4.dp), tint = color)
    }
    Text(
        stringResource(if (checked) android.R.string.yes else android.R.string.no),
        style = BodyTextStyle.copy(color = if (enabled) color else color.copy(alpha = 0.5f)),
    )
}

/** The number of a rating star, in [contentColor]. */
@Composable
internal fun RatingStarContent(position: Int, contentColor: State<Color>) {
    Text(position.toString(), style = BodyTextStyle.copy(color = contentColor.value))
}

/** Follows the claim of the shown reward: [isRedeeming] is cleared once the claim has ended. */
internal fun observeRedeemState(scope: CoroutineScope, viewModel: SpecialRewardsViewModel, isRedeeming: MutableState<Boolean>) {
    if (!isRedeeming.value) return
    scope.launch {
        viewModel.claimingState.collect { claiming -> if (!claiming) isRedeeming.value = false }
    }
}

/** Closes the reward sheet unless a claim is running. */
internal fun dismissRewardSheet(onDismiss: () -> Unit, viewModel: SpecialRewardsViewModel, isRedeeming: MutableState<Boolean>) {
    if (!isRedeeming.value && !viewModel.claimingState.value) onDismiss()
}

/**
 * The reward sheet: store, reward text and dates; an unclaimed reward is claimed by sliding the
 * slider to the end, a claimed one shows the confirmation animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SpecialRewardSheetContent(
    specialReward: SpecialReward,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    viewModel: SpecialRewardsViewModel,
    isRedeeming: MutableState<Boolean>,
    isClaimed: MutableState<Boolean>,
    onRedeemRequested: () -> Unit,
    sliderOffset: MutableFloatState,
    composition: LottieCompositionResult,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(specialReward.storeName.orEmpty(), style = TitleTextStyle)
        Text(specialReward.rewardFullText.orEmpty(), style = BodyTextStyle, modifier = Modifier.padding(top = 8.dp))
        Text(AppUiHelper.getRewardMessage(specialReward), style = LabelTextStyle, modifier = Modifier.padding(top = 8.dp))
        if (isClaimed.value) {
            LottieAnimation(composition = composition.value, modifier = Modifier.size(120.dp).align(Alignment.CenterHorizontally))
            TextButton(onClick = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }) {
                Text(stringResource(android.R.string.ok))
            }
        } else {
            Slider(
                value = sliderOffset.floatValue,
                onValueChange = { sliderOffset.floatValue = it },
                valueRange = 0f..100f,
                enabled = !isRedeeming.value,
                onValueChangeFinished = {
                    if (sliderOffset.floatValue >= 100f) {
                        isRedeeming.value = true
                        viewModel.setSelectedReward(specialReward)
                        viewModel.claimReward()
                        isClaimed.value = true
                        onRedeemRequested()
                    } else {
                        sliderOffset.floatValue = 0f
                    }
                },
            )
        }
    }
}

/** The looping logo animation of the small loader card. */
@Composable
internal fun SmallLogoAnimationContent(composition: LottieCompositionResult) {
    Box(modifier = Modifier.size(70.dp), contentAlignment = Alignment.Center) {
        LottieAnimation(composition = composition.value, modifier = Modifier.size(48.dp), iterations = Int.MAX_VALUE)
    }
}

/** One row per voucher of [vouchers]; a tap hands the voucher to [cta]. */
internal fun LazyListScope.voucherItems(vouchers: List<Any>, cta: (Any) -> Unit) {
    items(vouchers) { voucher ->
        when (voucher) {
            is CountryBasedVoucher -> AppUiHelper.CountryVoucherItem(voucher) { cta(it) }
            is CurrencyBasedVoucher -> AppUiHelper.CurrencyVoucherItem(voucher) { cta(it) }
        }
        Spacer(Modifier.height(12.dp))
    }
}

/** Name, description and end date of a country voucher. */
@Composable
internal fun CountryVoucherContent(voucher: CountryBasedVoucher) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(voucher.name.orEmpty(), style = TitleTextStyle)
        voucher.shortDescription?.let { Text(it, style = BodyTextStyle) }
        Text(formatDate(voucher.validToUtc), style = LabelTextStyle)
    }
}

/** Store and item of [order] with the action that opens the order popup. */
@Composable
internal fun OrderActionContent(order: Order?, openPopup: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { openPopup() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(order?.storeNameAndBranch ?: order?.storeName.orEmpty(), style = TitleTextStyle)
            Text(order?.itemName.orEmpty(), style = BodyTextStyle)
        }
        Icon(painterResource(2131231643), null)
    }
}

/** Confirm and dismiss buttons of a dialog card. */
@Composable
internal fun DialogActionsContent(onClick: () -> Unit, onDismiss: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        TextButton(onClick = onClick) { Text(stringResource(android.R.string.ok)) }
    }
}

/** A money voucher's card body, kind 1 of [CardContentLambda]; the state line is highlighted when the end is near. */
@Composable
internal fun CurrencyVoucherContent(voucher: CurrencyBasedVoucher, isExpiringSoon: Boolean) {
    @Suppress("UNCHECKED_CAST")
    val content = CardContentLambda(1, voucher, isExpiringSoon) as @Composable ColumnScope.() -> Unit
    Column { content() }
}

/** Field for a voucher code with its add button; [inlineMsgRes] (0 for none) explains a rejected code. */
@Composable
internal fun VoucherCodeSheetContent(inlineMsgRes: Int, ctaAddVoucher: (String) -> Unit, onCloseIcon: () -> Unit, hintText: MutableState<String>) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        IconButton(onClick = onCloseIcon, modifier = Modifier.align(Alignment.End)) {
            Icon(painterResource(2131231649), null)
        }
        OutlinedTextField(
            value = hintText.value,
            onValueChange = { hintText.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            isError = inlineMsgRes != 0,
        )
        if (inlineMsgRes != 0) {
            Text(stringResource(inlineMsgRes), style = LabelTextStyle.copy(color = errorTextColor))
        }
        Button(
            onClick = { ctaAddVoucher(hintText.value.trim()) },
            enabled = hintText.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) { Text(stringResource(android.R.string.ok)) }
    }
}

/** The loyalty price offer: [amount] orders at [price]; accepting tells [loyaltyListener], [close] closes. */
@Composable
internal fun LoyaltyPriceDialogContent(amount: Int, price: Price?, title: String?, subtitle: String?, loyaltyListener: LoyaltyListener, close: () -> Unit) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(title.orEmpty(), style = TitleTextStyle)
        Text(subtitle.orEmpty(), style = BodyTextStyle)
        Text("$amount × ${PriceFormatter.format(price)}", style = ValueTextStyle, modifier = Modifier.padding(vertical = 16.dp))
        Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = close) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = {
                loyaltyListener.onLoyaltyPriceAccepted()
                close()
            }) { Text(stringResource(android.R.string.ok)) }
        }
    }
}

/** Store and campaign of a voucher with the actions to open the store or find stores. */
@Composable
internal fun FindStoreContent(onStoreNameClicked: () -> Unit, testTag: Boolean, showDetails: String?, onFindStoreClicked: () -> Unit, storeName: String?, campaignName: String?) {
    Column(modifier = Modifier.padding(16.dp)) {
        if (storeName != null) {
            Text(storeName, style = TitleTextStyle, modifier = Modifier.clickable { onStoreNameClicked() })
        }
        campaignName?.let { Text(it, style = BodyTextStyle) }
        if (testTag && showDetails != null) {
            Text(showDetails, style = LabelTextStyle)
        }
        TextButton(onClick = onFindStoreClicked) { Text(stringResource(android.R.string.search_go)) }
    }
}

/** Title of the top bar, the string resource [titleRes]. */
@Composable
internal fun TopBarTitle(titleRes: Int) {
    Text(stringResource(titleRes), style = TitleTextStyle)
}

/** Back icon of the top bar; none when [onBack] is null. */
@Composable
internal fun TopBarNavigationIcon(onBack: (() -> Unit)?) {
    if (onBack != null) {
        IconButton(onClick = onBack) { Icon(painterResource(2131231649), null) }
    }
}

/** Actions of the top bar; it has none. */
@Composable
internal fun TopBarActions() {
}

/** The logo animation of the loading dialog. */
@Composable
internal fun LogoAnimationContent(composition: LottieCompositionResult) {
    LottieAnimation(composition = composition.value, modifier = Modifier.size(96.dp), iterations = Int.MAX_VALUE)
}

/** The tags in a row. */
@Composable
internal fun TagRowContent(tags: List<Any>) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        tags.forEach { tag -> Text(tag.toString(), style = LabelTextStyle) }
    }
}

/** The collection screen's start: [observeLoadingCoroutine] (the view model loads the order itself). */
@Suppress("UNCHECKED_CAST")
internal suspend fun startOrderCollection(viewModel: OrderCollectionViewModel, startAnimation: MutableState<Boolean>, activity: Activity, onBackClicked: () -> Unit) =
    viewModel.observeLoadingCoroutine(startAnimation as MutableColorState, activity, onBackClicked)

/** Flashes the banner background once from the highlight colour back to white. */
internal suspend fun animateBannerHighlight(highlightColor: Animatable<Color, AnimationVector4D>) {
    highlightColor.animateTo(theme.BannerCardColor, tween(300))
    highlightColor.animateTo(Color.White, tween(600))
}
