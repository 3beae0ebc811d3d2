/*
 * Renders the detail screen for a SeltaRiaItem: a header that shrinks as the content column
 * scrolls, a scrolling column of address, details, allergy and amount rows, and a footer that
 * starts a reservation. Each composition copies the scroll position into toolbarState, and the
 * header height and fade fraction are worked out from that value. A per-user preference flag
 * decides whether the tooltip branch is composed at all, and dismissSeltaRiaTooltip both hides the
 * tooltip and sets that flag. Click handlers send their tracking event before calling the
 * navigation or action callback.
 */
package app.flashsale

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.util.DateFormatter
import app.layout.ContentMargins
import app.auth2.PreferencesManager
import toolbar.ToolbarHeightState
import com.app.tgtg.R
import uihelper.AppUiHelper

/**
 * Header heights in dp for the collapsed and expanded states, turned into pixels for toolbarState
 * below.
 */
internal val minToolbarHeight = 80f

internal val maxToolbarHeight = 320f

@Composable
internal fun SeltaRiaDetail(
    item: SeltaRiaItem,
    amountViewExpanded: Boolean,
    shouldAnimateLogo: Boolean,
    margins: ContentMargins,
    onFavoritesClick: () -> Unit,
    startReserve: (SeltaRiaItem) -> Unit,
    goToStoreView: () -> Unit,
    showAllergyInfo: () -> Unit,
    trackEvent: (String, CustomProperties) -> Unit,
    trackOnClick: (String) -> Unit,
    onBackPressed: () -> Unit,
    trackOnClickExpandBanner: (String, CustomProperties) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Both values are held in pixels and converted with pxIntToDp where they are used.
    val itemImageCollapsingProcess = remember { mutableIntStateOf(0) }
    val itemImageContainerHeight = remember { mutableIntStateOf(0) }
    // The pixel bounds depend on the current density. For example, at density 2 the range 80..320
    // dp becomes 160..640 px.
    val toolbarHeightRange = with(LocalDensity.current) {
        IntRange(minToolbarHeight.dp.roundToPx(), maxToolbarHeight.dp.roundToPx())
    }
    // Because of the Saver, the state survives configuration changes, and this range is used only
    // when no saved state exists.
    val toolbarState = rememberSaveable(saver = ToolbarHeightState.Saver) {
        ToolbarHeightState(toolbarHeightRange)
    }
    // The header collapses as the content below it scrolls
    toolbarState.scrollOffset.intValue = scrollState.value
    val showSnackBar = remember { mutableStateOf(false) }
    val snackBarMessage = remember { mutableStateOf("") }
    val showMapFab = remember { mutableStateOf(true) }
    // This is null when the interval has no end or the date doesn't parse, and in that case the
    // map button stays shown.
    val endTime = item.pickupInterval.intervalEnd?.let { DateFormatter.parse(it)?.time }
    val currentTime = System.currentTimeMillis()
    // currentTime is read on every composition, but the effect reruns only when item changes, so
    // the check uses the time from the composition that launched it.
    LaunchedEffect(item) {
        endTime?.let {
            if (it < currentTime) {
                showMapFab.value = false
            }
        }
    }
    Box(Modifier.padding(bottom = pxIntToDp(itemImageContainerHeight.intValue))) {
        Column(Modifier.fillMaxSize()) {
            // The height is max minus the scroll offset, clamped to the min and max range. With a
            // range of 160..640 px, a scroll of 200 gives 440 px, while a scroll of 600 gives 40,
            // which is raised to 160.
            FlashSaleItemHeader(
                Modifier.fillMaxWidth().height(
                    pxFloatToDp(
                        (toolbarState.maxHeight.toFloat() - toolbarState.scrollOffset.intValue).coerceIn(
                            toolbarState.minHeight.toFloat(),
                            toolbarState.maxHeight.toFloat()
                        )
                    )
                ),
                showMapFab.value,
                pxIntToDp(itemImageCollapsingProcess.intValue),
                // Fades from 1 at full height towards 0 as the header collapses
                (1f - (toolbarState.maxHeight.toFloat() - (toolbarState.maxHeight.toFloat() - toolbarState.scrollOffset.intValue).coerceIn(
                    toolbarState.minHeight.toFloat(), toolbarState.maxHeight.toFloat()
                )) / toolbarState.heightRange.toFloat()),
                item,
                amountViewExpanded,
                snackBarMessage.value,
                {
                    // The tracking event goes out before the favourite callback runs.
                    trackOnClick(TrackConstants.clickOnFavoriteOnFSIDetailPage)
                    onFavoritesClick()
                },
                { onBackPressed() },
                trackOnClickExpandBanner
            )
            // Only this column scrolls, and its scrollState value drives the header height above
            // it.
            Column(
                Modifier.fillMaxWidth().verticalScroll(scrollState)
            ) {
                // A missing street address shows as empty text instead of failing.
                VoucherAddressRow(item.pickupLocation.address.streetAddress.orEmpty()) {
                    trackOnClick(TrackConstants.clickOnStoreAddressOnFSIDetailPage)
                    goToStoreView()
                }
                FlashSaleItemDetailsRow(item = item)
                AllergyInfoRow(onClick = { showAllergyInfo() })
                AmountSticker(item = item)
            }
            // navigationBarsPadding keeps the button clear of the system navigation bar, and
            // reserving passes the whole item.
            FlashSaleFooter(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                isUserLoggedIn = showMapFab.value,
                onClick = { startReserve(item) }
            )
        }
        // The tooltip is offered only until the current user has dismissed it once
        if (!PreferencesManager.usersettings.getBoolean(
                "${PreferencesManager.currentUserId}isSeltaRiaTooltipShown",
                false
            )
        ) {
            // The fade-in waits 500 ms and then runs for 500 ms, while the fade-out runs for 500
            // ms with no delay.
            AnimatedVisibility(
                visible = showSnackBar.value,
                enter = fadeIn(tween(500, 500)),
                exit = fadeOut(tween(500)),
            ) {
                // The preference key joins the current user id with a fixed suffix, so each user
                // has a separate flag. After a dismissal, the guarding check is false on later
                // compositions.
                Users.InteractiveTooltip(
                    modifier = Modifier.align(Alignment.BottomStart).padding(bottom = 72.dp, start = 16.dp),
                    text = stringResource(R.string.fsi_detail_page_toast),
                    buttonText = stringResource(R.string.fsi_detail_page_btn_text),
                    showTooltip = showSnackBar.value,
                    onClick = {
                        dismissSeltaRiaTooltip(showSnackBar)
                        trackOnClickExpandBanner(
                            TrackConstants.fsiSnackBarBtnDetailClick,
                            CustomProperties.Builder()
                                .setSnackBarViewPosition(position = CONTENT_DETAIL_PAGE).build()
                        )
                    }
                )
            }
        }
        // As the last child of the Box, the logo animation is drawn above the other content.
        if (shouldAnimateLogo) {
            AppUiHelper.logoAnimation()
        }
    }
}

// Hides the tooltip and remembers for the current user that it has been shown
fun dismissSeltaRiaTooltip(showTooltip: MutableState<Boolean>) {
    // The state is cleared first so the tooltip hides on the next composition.
    showTooltip.value = false
    // This key must match the one read in SeltaRiaDetail, built from the current user id plus the
    // same suffix.
    PreferencesManager.usersettings.edit()
        .putBoolean("${PreferencesManager.currentUserId}isSeltaRiaTooltipShown", true)
        .apply()
}
