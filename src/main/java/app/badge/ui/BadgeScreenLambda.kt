/*
 * Implements several Compose content callbacks in one three-argument function object, with the
 * constructor's caseIndex choosing which body runs and the four untyped constructor arguments cast
 * to whatever that body needs. invoke treats its second argument as the Composer and its third as
 * the changed-flags integer. It dispatches directly or through drawAnimated and drawSheet, and
 * some cases first ask a skipIfUnchanged overload whether the whole group can be skipped. Each
 * body is a private composable that runComposable calls on the supplied composer. The bodies cover
 * animated content items, a lazy layout host, a blinking text cursor, a badge details sheet, a
 * profile orders card, the latest badge item, a settings list and a tooltip card.
 */
package app.badge.ui

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutItemReusePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetcher
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import badgecards.BadgeCard
import badgedetails.BadgeDetailsSingletons
import badgedetails.BadgeTooltipContent
import badgelist.BadgeListState
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import components.OrderCard
import app.ui.image.RemoteImage
import components.SecondaryButton
import components.pendingOrderComparator
import discover.DiscoverBucketItems
import links.LinkOpener
import placeholders.EmptyBadgeCard
import profile.ProfileSingletons
import settings.SettingsRow
import settingsactions.SettingsActions
import shapes.tooltipShape
import app.typography.AppColors
import app.typography.AppTypography

/**
 * Shared body for several composable lambdas; [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class BadgeScreenLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each case casts p1 to the receiver its body expects, so a receiver of the wrong type fails
     * with a ClassCastException before anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Cases 0 and 7 and above both go through drawAnimated, and cases 3 and 6 both go through
        // drawSheet; those helpers check caseIndex again to pick the body. Case 2 is the only one
        // that returns the composable's result, a Modifier, instead of Unit.
        return when (caseIndex) {
            0 -> {
                drawAnimated(p1 as AnimatedVisibilityScope, composer, changed)
                Unit
            }
            1 -> {
                // Cases 1 and 2 call their body on every invocation and never consult
                // skipIfUnchanged.
                val saveableStateHolder = p1 as SaveableStateHolder
                runComposable(composer) { LazyLayoutContent(saveableStateHolder) }
                Unit
            }
            2 -> {
                val receiver = p1 as Modifier
                runComposable(composer) { cursorModifier(receiver) }
            }
            3 -> {
                drawSheet(p1 as ColumnScope, composer, changed)
                Unit
            }
            4 -> {
                // This cast only checks the receiver type; the item body does not use the
                // LazyItemScope.
                p1 as LazyItemScope
                if (!skipIfUnchanged(composer, changed)) {
                    runComposable(composer) { LatestBadgeItem() }
                }
                Unit
            }
            5 -> {
                val values = p1 as PaddingValues
                // The padding values are passed as the compared parameter, so new insets always
                // recompose the settings content.
                if (!skipIfUnchanged(composer, changed, values)) {
                    runComposable(composer) { SettingsContent(values) }
                }
                Unit
            }
            6 -> {
                drawSheet(p1 as ColumnScope, composer, changed)
                Unit
            }
            else -> {
                drawAnimated(p1 as AnimatedVisibilityScope, composer, changed)
                Unit
            }
        }
    }

    /**
     * Only case 0 runs the skip check against the visibility scope, while the tooltip card branch
     * is composed every time.
     */
    private fun drawAnimated(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                if (skipIfUnchanged(composer, changed, scope)) return
                runComposable(composer) { AnimatedContentItem(scope) }
            }
            else -> runComposable(composer) { BadgeTooltipCard() }
        }
    }

    /**
     * The skip check here ignores the ColumnScope receiver, so both sheet bodies recompose only
     * when the changed flags or the composer say so.
     */
    private fun drawSheet(scope: ColumnScope, composer: Composer, changed: Int) {
        if (skipIfUnchanged(composer, changed)) return
        when (caseIndex) {
            3 -> runComposable(composer) { BadgeDetailsSheet() }
            else -> runComposable(composer) { ProfileOrdersCard() }
        }
    }

    /** Skips the group when the stable receiver did not change. */
    private fun skipIfUnchanged(composer: Composer, changed: Int): Boolean {
        // Worked example: changed = 16 gives 16 and 0x51 = 16, so the group is skipped if the
        // composer is skipping; changed = 17 gives 17, and the body runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return true
        }
        return false
    }

    /** Skips the group when [param] did not change. */
    private fun skipIfUnchanged(composer: Composer, changed: Int, param: Any?): Boolean {
        // When none of the 0xe bits are set, the composer is asked whether param differs from its
        // last value, and 4 or 2 is ORed in. For example, changed = 16 with an unchanged param
        // gives dirty = 18, 18 and 0x5b = 18, so the group skips; with a changed param dirty = 20,
        // 20 and 0x5b = 16, so the body runs.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(param)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return true
        }
        return false
    }

    /** Runs a composable block on the composer handed to this callback. */
    private fun <T> runComposable(composer: Composer, block: @Composable () -> T): T =
        (block as (Composer, Int) -> T).invoke(composer, 1)

    /**
     * Shows the content for one target state of an animated content transition. The first argument
     * is the root transition scope, the second is the target state, the third is the list of
     * currently visible targets and the fourth is the content lambda. The scope's target size is
     * written into the shared size map on every composition. When this item leaves composition, it
     * removes its target from both the visible list and the size map, so neither keeps entries for
     * targets that are no longer shown.
     */
    @Composable
    private fun AnimatedContentItem(scope: AnimatedVisibilityScope) {
        val rootScope = firstArg as AnimatedContentTransitionScopeImpl<Any?>
        val targetState = secondArg
        val currentlyVisible = thirdArg as SnapshotStateList<Any?>
        val content = fourthArg as @Composable AnimatedContentScope.(Any?) -> Unit
        DisposableEffect(scope) {
            onDispose {
                currentlyVisible.remove(targetState)
                rootScope.targetSizeMap.remove(targetState)
            }
        }
        // This write repeats on every recomposition, so the map always holds the latest target
        // size for this target state.
        rootScope.targetSizeMap[targetState] = (scope as AnimatedVisibilityScopeImpl).targetSize
        // Remembered without keys, so the content sees the same scope object for as long as this
        // item stays composed.
        val contentScope = remember { AnimatedContentScopeImpl() }
        contentScope.content(targetState)
    }

    /**
     * Hosts a lazy layout inside a SubcomposeLayout. The arguments are an optional prefetch state,
     * the modifier, the measure policy and a State that holds a provider factory.
     */
    @Composable
    private fun LazyLayoutContent(saveableStateHolder: SaveableStateHolder) {
        val prefetchState = firstArg as LazyLayoutPrefetchState?
        val modifier = secondArg as Modifier
        val measurePolicy = thirdArg as LazyLayoutMeasureScope.(Constraints) -> MeasureResult
        val itemProvider = fourthArg as State<() -> LazyLayoutItemProvider>
        // The factory is remembered once and reads itemProvider.value on each call, so it always
        // uses the current provider without being rebuilt when the State changes.
        val itemContentFactory = remember {
            LazyLayoutItemContentFactory(saveableStateHolder) { itemProvider.value() }
        }
        val subcomposeLayoutState = remember {
            // The reuse policy built on the same factory lets the subcompose state decide which
            // composed item slots may be reused for other items.
            SubcomposeLayoutState(LazyLayoutItemReusePolicy(itemContentFactory))
        }
        // Prefetching is set up only when a prefetch state was supplied; with null, items are
        // composed only when measurement asks for them.
        if (prefetchState != null) {
            LazyLayoutPrefetcher(prefetchState, itemContentFactory, subcomposeLayoutState)
        }
        SubcomposeLayout(
            subcomposeLayoutState,
            modifier,
            remember(itemContentFactory, measurePolicy) {
                { constraints ->
                    with(LazyLayoutMeasureScopeImpl(itemContentFactory, this)) {
                        // The measure lambda is remembered by factory and policy, and wraps the
                        // SubcomposeMeasureScope receiver in a lazy-layout measure scope so the
                        // policy can subcompose items through the factory.
                        measurePolicy(constraints)
                    }
                }
            }
        )
    }

    /**
     * Builds a modifier that draws a blinking cursor line over the text content. The arguments are
     * the cursor brush, the text field state, the current value and the offset mapping. When the
     * field is unfocused, has a non-collapsed selection or has an unspecified brush, it returns a
     * bare Modifier with nothing drawn.
     */
    @Composable
    private fun cursorModifier(receiver: Modifier): Modifier {
        val cursorBrush = firstArg as Brush
        val state = secondArg as TextFieldState
        val value = thirdArg as TextFieldValue
        val offsetMapping = fourthArg as OffsetMapping
        var result: Modifier = Modifier
        // Alpha starts at 1, so the cursor is fully visible before the first blink animation
        // starts.
        val cursorAlpha = remember { Animatable(1f) }
        // A SolidColor whose colour is Color.Unspecified counts as no brush, so no cursor is drawn
        // for it; any other brush, including gradients, is drawn.
        val isBrushSpecified = !(cursorBrush is SolidColor && cursorBrush.value == Color.Unspecified)
        if (state.hasFocus && value.selection.collapsed && isBrushSpecified) {
            // Keyed on the text and the selection, so every edit or caret move restarts the
            // effect; snapping back to 1 keeps the cursor solid right after typing. Each tween leg
            // takes 500 ms and RepeatMode.Reverse fades back in, giving a 1000 ms full blink
            // cycle.
            LaunchedEffect(value.annotatedString, value.selection) {
                cursorAlpha.snapTo(1f)
                cursorAlpha.animateTo(0f, infiniteRepeatable(tween(500), RepeatMode.Reverse))
            }
            result = receiver.drawWithContent {
                drawContent()
                // The caret offset in the original text is mapped to the transformed text before
                // lookup. When no layout result exists yet, Rect.Zero is used, so the line is
                // drawn with zero length at the origin.
                val cursorOffset = offsetMapping.originalToTransformed(value.selection.start)
                val cursorRect = state.layoutResult?.value?.getCursorRect(cursorOffset) ?: Rect.Zero
                // A line from the top centre to the bottom centre of the cursor rectangle, 2 dp
                // wide after conversion to pixels in the draw scope. It reads the animated alpha
                // at draw time, so blinking redraws without recomposing.
                drawLine(
                    brush = cursorBrush,
                    start = cursorRect.topCenter,
                    end = cursorRect.bottomCenter,
                    strokeWidth = 2.dp.toPx(),
                    alpha = cursorAlpha.value
                )
            }
        }
        return result
    }

    /**
     * Shows the details of one badge in a vertically scrolling column. The first argument is the
     * outer modifier and the second is the details response; the third and fourth are the
     * callbacks for the call-to-action button and for the discover bucket. A centred block shows
     * the image, name, optional achieved date, optional progress, description and optional button,
     * followed by an optional bucket section of discover items.
     */
    @Composable
    private fun BadgeDetailsSheet() {
        val modifier = firstArg as Modifier
        val response = secondArg as UserBadgeDetailsResponse
        val onButtonClick = thirdArg as (BadgeButton) -> Unit
        val onBucketItemClick = fourthArg as (DiscoverBucket) -> Unit
        // The whole sheet scrolls as one unit through verticalScroll, so the bucket section
        // scrolls together with the badge details.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(2131165286))
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = dimensionResource(2131166099), end = dimensionResource(2131166099)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RemoteImage(
                    url = response.imageUrl,
                    modifier = Modifier.height(176.dp).width(176.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = response.name,
                    modifier = Modifier.padding(top = dimensionResource(2131166095)),
                    style = AppTypography.headline.copy(color = AppColors.brand, textAlign = TextAlign.Center)
                )
                // The achieved text is shown only when achievedAt is non-null.
                response.achievedAt?.let { achievedAt ->
                    Text(
                        text = achievedAt,
                        modifier = Modifier.padding(top = dimensionResource(2131166100)),
                        style = AppTypography.caption.copy(color = AppColors.textSecondary, textAlign = TextAlign.Center)
                    )
                }
                // The progress bar and counter appear only when the response carries progress.
                response.progress?.let { progress ->
                    val progressFraction = remember { mutableFloatStateOf(0f) }
                    // The animation spec comes from ProgressIndicatorDefaults, so the bar eases
                    // between fractions as the target changes.
                    val animatedProgress by animateFloatAsState(
                        targetValue = progressFraction.floatValue,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                        label = ""
                    )
                    LinearProgressIndicator(
                        progress = animatedProgress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .padding(top = dimensionResource(2131166095))
                            .onGloballyPositioned {
                                // Setting the target after layout lets the bar animate in.
                                progressFraction.floatValue =
                                    progress.currentProgress.toFloat() / progress.maxProgress
                            },
                        color = AppColors.brand,
                        trackColor = AppColors.progressTrack,
                        strokeCap = StrokeCap.Round
                    )
                    Row(modifier = Modifier.padding(top = dimensionResource(2131166100))) {
                        // A current progress of zero is drawn in the disabled colour, so 0/5 reads
                        // entirely in the muted style; any other count uses the brand colour.
                        Text(
                            text = progress.currentProgress.toString(),
                            style = AppTypography.counter.copy(
                                color = if (progress.currentProgress == 0) AppColors.textDisabled else AppColors.brand,
                                textAlign = TextAlign.Center
                            )
                        )
                        Text(
                            text = "/" + progress.maxProgress,
                            style = AppTypography.counter.copy(color = AppColors.textDisabled, textAlign = TextAlign.Center)
                        )
                    }
                }
                Text(
                    text = response.description,
                    modifier = Modifier.padding(top = dimensionResource(2131166095), bottom = dimensionResource(2131166098)),
                    style = AppTypography.body.copy(color = AppColors.textPrimary, textAlign = TextAlign.Center)
                )
                // The button appears only when both the call to action and its badgeButton are
                // non-null. The click passes that badgeButton to the callback.
                response.callToAction?.let { callToAction ->
                    callToAction.badgeButton?.let { badgeButton ->
                        Button(
                            onClick = { onButtonClick(badgeButton) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(2131166095), bottom = dimensionResource(2131166098)),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.brand),
                            contentPadding = ButtonDefaults.ContentPadding
                        ) {
                            BadgeButtonLabel(badgeButton)
                        }
                    }
                }
            }
            // The bucket section is built from the modifier passed into the sheet, not a fresh
            // Modifier, so whatever the caller passed in applies here as well as to the outer
            // column.
            response.callToAction?.let { callToAction ->
                callToAction.badgeBucket?.let { badgeBucket ->
                    Column(
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = dimensionResource(2131166098))
                    ) {
                        val horizontalPadding = dimensionResource(2131166098)
                        // A missing bucket title becomes an empty Text, which still takes up its
                        // padding.
                        Text(
                            text = badgeBucket.bucketTitle ?: "",
                            modifier = Modifier.fillMaxWidth().padding(
                                start = horizontalPadding,
                                top = dimensionResource(2131166098),
                                end = horizontalPadding,
                                bottom = dimensionResource(2131166094)
                            ),
                            style = AppTypography.subtitle.copy(color = AppColors.textPrimary, textAlign = TextAlign.Start)
                        )
                        // The item click ignores which item was tapped and always passes the whole
                        // badgeBucket to the callback.
                        DiscoverBucketItems(
                            itemContent = BadgeDetailsSingletons.bucketItemContent,
                            modifier = Modifier.wrapContentHeight(),
                            onItemClick = { onBucketItemClick(badgeBucket) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the orders section of the profile page. The arguments are the nullable profile
     * response, the order click callback, the see-all callback and the callback for the
     * empty-state button. When the response is null, an image, message and button are shown
     * instead of any orders.
     */
    @Composable
    private fun ProfileOrdersCard() {
        val response = firstArg as ProfilePageResponse?
        val onOrderClick = secondArg as (Order, Boolean) -> Unit
        val onSeeAllClick = thirdArg as () -> Unit
        val onEmptyButtonClick = fourthArg as () -> Unit
        Column(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131166095)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            response?.let { profile ->
                Text(
                    text = stringResource(2132019039),
                    modifier = Modifier.padding(bottom = dimensionResource(2131166095)).fillMaxWidth(),
                    style = AppTypography.title.copy(color = AppColors.brand, textAlign = TextAlign.Center)
                )
                // When pendingOrders is non-null, even if it is empty, that branch handles the
                // section, because the let block yields a non-null Unit. The latest completed
                // order is used only when pendingOrders is null.
                profile.pendingOrders?.let { pendingOrders ->
                    val orders = pendingOrders.sortedWith(pendingOrderComparator).take(2)
                    Column {
                        for (order in orders) {
                            // indexOf returns the first equal element, so the last card gets the
                            // first padding value and earlier cards get the second. If two equal
                            // orders are both shown, both take the non-last padding.
                            val bottomPadding = if (orders.indexOf(order) == orders.size - 1) {
                                dimensionResource(2131166092)
                            } else {
                                dimensionResource(2131166107)
                            }
                            // Pending orders report true as the second callback argument, while
                            // the completed order below reports false.
                            OrderCard(
                                modifier = Modifier.padding(bottom = bottomPadding),
                                order = order,
                                onClick = { onOrderClick(order, true) }
                            )
                        }
                    }
                } ?: profile.latestCompletedOrder?.let { latestCompletedOrder ->
                    OrderCard(
                        order = latestCompletedOrder,
                        onClick = { onOrderClick(latestCompletedOrder, false) }
                    )
                }
                Text(
                    text = stringResource(2132019038),
                    modifier = Modifier
                        .padding(top = dimensionResource(2131166095))
                        .composed {
                            // composed lets remember run inside the modifier so the interaction
                            // source survives recomposition. The null indication means a tap shows
                            // no ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onSeeAllClick() }
                        },
                    style = AppTypography.link.copy(color = AppColors.brand, textAlign = TextAlign.Start)
                )
            } ?: run {
                Image(
                    painter = painterResource(2131231132),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = dimensionResource(2131166095))
                )
                Text(
                    text = stringResource(2132019042),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(2131166095),
                            top = dimensionResource(2131166095),
                            end = dimensionResource(2131166095)
                        )
                        .fillMaxWidth(),
                    style = AppTypography.body.copy(color = AppColors.textSecondary, textAlign = TextAlign.Center)
                )
                // The callback is remembered by onEmptyButtonClick, so the button receives a
                // stable lambda until a different callback is supplied.
                val onClick = remember(onEmptyButtonClick) { { onEmptyButtonClick() } }
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(top = dimensionResource(2131166095)),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.brand),
                    contentPadding = ButtonDefaults.ContentPadding,
                    content = ProfileSingletons.emptyOrdersButtonContent
                )
            }
        }
    }

    /**
     * Shows the user's latest badge as a card tied to the list state, or an empty placeholder card
     * when there is none. The arguments are the badges response, the list state, the badge click
     * callback and the empty-card click callback. Both click lambdas are remembered by their
     * callbacks, so the cards receive stable lambdas across recompositions.
     */
    @Composable
    private fun LatestBadgeItem() {
        val response = firstArg as UserBadgesResponse
        val badgeListState = secondArg as BadgeListState
        val onBadgeClick = thirdArg as (Badge) -> Unit
        val onEmptyClick = fourthArg as () -> Unit
        response.latestBadge?.let { latestBadge ->
            val onClick = remember(onBadgeClick) { { badge: Badge -> onBadgeClick(badge) } }
            BadgeCard(badge = latestBadge, state = badgeListState, onClick = onClick)
        } ?: run {
            val onClick = remember(onEmptyClick) { { onEmptyClick() } }
            EmptyBadgeCard(onClick = onClick)
        }
    }

    /**
     * Builds the settings screen inside the scaffold padding. Headed sections of rows either open
     * an action through SettingsActions with an index, invoke the supplied row callback or open a
     * link. A final button sets the dialog flag to true.
     */
    @Composable
    private fun SettingsContent(values: PaddingValues) {
        val onRowClick = firstArg as () -> Unit
        val activity = secondArg as Activity
        val linkOpener = thirdArg as LinkOpener
        val showDialog = fourthArg as MutableState<Boolean>
        // The scaffold padding goes on after the background, so the background colour still fills
        // the padded area. Navigation bar padding is then added inside it.
        Box(
            modifier = Modifier
                .background(AppColors.background, RectangleShape)
                .padding(values)
                .fillMaxWidth()
                .fillMaxHeight(1f)
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131166098))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                // One header style is built once and shared by all four section titles.
                val headerStyle = AppTypography.sectionHeader.copy(color = AppColors.textSecondary, textAlign = TextAlign.Start)
                Text(
                    text = stringResource(2132019064),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = headerStyle
                )
                // Each of these rows passes its own fixed index from 0 to 4 to
                // SettingsActions.open along with the activity.
                SettingsRow(titleRes = 2132019050, iconRes = 2131231619, onClick = { SettingsActions.open(activity, 0) })
                SettingsRow(titleRes = 2132019060, iconRes = 2131231688, onClick = { SettingsActions.open(activity, 1) })
                Text(
                    text = stringResource(2132019047),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = headerStyle
                )
                val onClick = remember(onRowClick) { { onRowClick() } }
                SettingsRow(titleRes = 2132017329, iconRes = 2131231710, onClick = onClick)
                Text(
                    text = stringResource(2132019067),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = headerStyle
                )
                SettingsRow(titleRes = 2132019053, iconRes = 2131231671, onClick = { SettingsActions.open(activity, 2) })
                SettingsRow(titleRes = 2132019055, iconRes = 2131231670, onClick = { SettingsActions.open(activity, 3) })
                Text(
                    text = stringResource(2132019061),
                    modifier = Modifier.padding(top = dimensionResource(2131166099)),
                    style = headerStyle
                )
                // The link text is read during composition because stringResource is composable
                // and cannot be called inside the click lambda.
                val linkText = stringResource(2132017934)
                SettingsRow(titleRes = 2132019048, iconRes = 2131231628, onClick = { linkOpener.open(activity, linkText) })
                SettingsRow(titleRes = 2132019058, iconRes = 2131231681, onClick = { SettingsActions.open(activity, 4) })
                val buttonText = stringResource(2132019059)
                // Remembered without a key, so the lambda created on first composition keeps
                // writing to the showDialog object passed in at that time.
                val onButtonClick = remember { { showDialog.value = true } }
                SecondaryButton(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(2131166098))
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    text = buttonText,
                    onClick = onButtonClick
                )
            }
        }
    }

    /**
     * Shows the tooltip card with an arrow-shaped outline. The arguments are the density, the
     * arrow position state, the card height state and the close callback. The card writes its
     * measured height back into the height state, and reading the arrow position during
     * composition makes the card recompose when that position changes.
     */
    @Composable
    private fun BadgeTooltipCard() {
        val density = firstArg as Density
        val arrowPosition = secondArg as MutableFloatState
        val cardHeight = thirdArg as MutableFloatState
        val onClose = fourthArg as () -> Unit
        // The positioning callback is remembered once and records the card's height in pixels each
        // time the card is placed.
        val onPositioned = remember {
            { coordinates: LayoutCoordinates -> cardHeight.floatValue = coordinates.size.height.toFloat() }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
                .onGloballyPositioned(onPositioned),
            shape = tooltipShape(density, (arrowPosition.floatValue * 0.75).toFloat()),
            colors = CardDefaults.cardColors(containerColor = AppColors.background),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            BadgeTooltipContent(onClose = onClose)
        }
    }
}
