/*
 * Holds many small Compose pieces in one two-argument function object, picking the piece by
 * switchId and reading its inputs from receiver and argument, whose types depend on that id.
 * invoke sends ids 0, 17 and 18 to plain callbacks, ids 2 and 4 to measure, and every other id to
 * content, with the two arguments taken as a Composer and a changed mask. Some branches build
 * further ScreenLambda instances, so one screen can span several ids: measure id 2 creates id 1
 * for box content, and id 13 creates id 12 for the badges top bar. Composition branches keep their
 * state in the composer's remembered slots between passes, so each group start and end must stay
 * paired and in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.TopAppBarScrollBehavior as k3_2
import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.draw.alpha
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.collectAsState
import badgebanner.AppBarOffsetListener
import badgebanner.BadgeBannerFragment
import badgebanner.ThreadCallback
import badges.BadgesFragmentAction
import app.badges.BadgesScreenContent
import lambdas.CallbackLambda
import app.ui.components.CardLambda
import com.app.tgtg.activities.badges.BadgesFragment
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.google.android.material.appbar.AppBarLayout
import components.ContentLambda
import components.SelectableIcon
import demographics.SubmitAnswerTask
import insets.ScreenInsets
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import labels.LabelContent
import loading.Loading
import app.navigation2.ActivityNavigationAction
import orderrating.OrderRatingViewModel
import ratingactions.RatingAction
import ratingquestions.OrderEffect
import ratingquestions.PageEffect
import ratingquestions.RatingPagerContent
import app.profile.ui.SpecialRewardsScreen
import rewards.SpecialRewardsTopBar
import semantics.MeasurerSemantics
import app.typography.AppColors
import ui.Components
import ui.Widgets

/**
 * Each instance is one callable unit whose three fields are fixed at construction, so it takes the
 * same branch on every call. Its arity is two, matching Function2, so it can stand wherever
 * Compose or a listener expects a two-argument function.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val switchId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // This class is lowered Compose code, so composables are reached through a composable lambda
    // called with the composer passed in.
    private fun <T> composed(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

    /**
     * Composes the branch for switchId with the given composer. changed carries the caller's
     * change bits and is used here only to decide whether the whole call may be skipped; the
     * branches pass their own fixed masks to whatever they call.
     */
    fun content(composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.Modifier
        // Sentinel that rememberedValue returns for a slot that was never written. Each remember
        // below compares against it by identity, so its value is created only on the first pass.
        val empty = Composer.Empty
        // Structural equality is used for every mutableStateOf here, so writing an equal value,
        // such as false over false, does not trigger recomposition.
        val policy = androidx.compose.runtime.structuralEqualityPolicy<Any?>()
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2) {
            val c = composer
            // With changed = 2, 2 and 0xb gives 2, so a skipping composer jumps to the group end
            // and nothing below runs. With changed = 3 the result is 3, and the branch runs.
            if (c.skipping) {
                c.skipToGroupEnd()
                return
            }
        }
        when (switchId) {
            // Runs the content built by measure id 2. receiver is the caller's box content and
            // argument is the BoxWithConstraintsScopeImpl it gets as its scope, so any constraints
            // read inside come from that measure pass.
            1 -> {
                (receiver as Function3<Any?, Composer, Int, Any?>).invoke(argument as androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl, composer, 0)
            }
            3 -> {
                // Composes one lazy-layout item. receiver is the factory that owns the item
                // provider, and argument is the cached entry for one item.
                val factory = receiver as androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
                val provider = factory.itemProvider.invoke()
                val item = argument as androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent
                var index = item.index
                val key = item.key
                // The cached index goes stale when the list changes. If it is past the end, or
                // that position now holds another key, the key is looked up again. For example, an
                // item cached at index 4 of a list that is now 3 long is searched by key. A result
                // of -1 means the key is gone, and the stored index is then left unchanged.
                if (index >= provider.itemCount || provider.getKey(index) != key) {
                    index = provider.getIndex(key)
                    if (index != -1) {
                        item.javaClass.getDeclaredField("index").apply { isAccessible = true }.setInt(item, index)
                    }
                }
                // present decides whether this reusable group holds live content. It is also
                // passed to changed, so the composer can tell when it flips.
                val present = index != -1
                val c = composer
                c.startReusableGroup(207, present)
                val changedPresent = c.changed(present)
                // When the key is present, the item is composed through the library's
                // SkippableItem function with the provider, the factory's saveable state holder,
                // the fresh index and the key. When it is absent, the group is deactivated rather
                // than removed, which keeps its nodes for reuse.
                if (present) {
                    Class.forName("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt").declaredMethods.first { it.name.startsWith("SkippableItem") }.apply { isAccessible = true }.invoke(null, provider, factory.javaClass.getDeclaredField("saveableStateHolder").apply { isAccessible = true }.get(factory), index, item.key, c, 0)
                } else {
                    c.deactivateToEndGroup(changedPresent)
                }
                c.endReusableGroup()
                // Once this effect leaves composition, or the key changes, the cached entry's
                // _content field is set to null.
                composed(c) { androidx.compose.runtime.DisposableEffect(key) { onDispose { item.javaClass.getDeclaredField("_content").apply { isAccessible = true }.set(item, null) } } }
            }
            5 -> {
                // Connects a saveable state holder to the lazy layout. The holder remembered by
                // the composer is stored as wrappedHolder before the content in argument runs, so
                // that content already finds it set when it saves or restores item state.
                val state = receiver as androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
                val context = composed(composer) { androidx.compose.runtime.saveable.rememberSaveableStateHolder() }
                state.wrappedHolder = context
                (argument as Function3<Any?, Composer, Int, Any?>).invoke(state, composer, 8)
            }
            6 -> {
                // receiver is an optional slot. A null slot draws an empty Box that uses argument
                // as its modifier; otherwise the slot is composed. The two branches use different
                // group keys, so switching between them replaces the old branch's contents instead
                // of mixing the two.
                val slot = receiver as Function2<Any?, Any?, Any?>?
                val c = composer
                if (slot == null) {
                    c.startReplaceableGroup(1275643845)
                    composed(c) { androidx.compose.foundation.layout.Box(argument as androidx.compose.ui.Modifier) }
                    c.endReplaceableGroup()
                } else {
                    c.startReplaceableGroup(1275643915)
                    slot.invoke(c, 0)
                    c.endReplaceableGroup()
                }
            }
            7 -> {
                java.util.Objects.requireNonNull(receiver)
                throw NullPointerException()
            }
            8 -> {
                // Composes a subcomposition node's content only while NodeState.active is true. An
                // inactive node keeps its group deactivated rather than removed, so the existing
                // slots and nodes can be reused when it becomes active again.
                val visible = (receiver as androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState).active
                val slot = argument as Function2<Any?, Any?, Any?>
                val c = composer
                c.startReusableGroup(207, visible)
                val changedVisible = c.changed(visible)
                if (visible) {
                    slot.invoke(c, 0)
                } else {
                    c.deactivateToEndGroup(changedVisible)
                }
                c.endReusableGroup()
            }
            9 -> {
                // Hosts popup content inside a PopupLayout by emitting a single layout node by
                // hand.
                val popupLayout = receiver as androidx.compose.ui.window.PopupLayout
                // The modifier marks the node as a popup for semantics and reports each new
                // content size to the layout, which then repositions it. The content is drawn at
                // alpha 0 until a position can be computed, so it is never shown in the wrong
                // place.
                val layoutModifier = modifier.semantics { popup() }
                    .onSizeChanged {
                        popupLayout.popupContentSize = it
                        popupLayout.updatePosition()
                    }
                    .alpha(if (popupLayout.canCalculatePosition) 1.0f else 0.0f)
                // The content is read from the State in argument each time this lambda runs, so a
                // new value there changes what the popup shows.
                val popupContent = androidx.compose.runtime.internal.composableLambda(composer, 606497925, true, { pc: Composer, _: Int -> ((argument as androidx.compose.runtime.State<*>).value as (Composer, Int) -> Unit)(pc, 0) })
                val c = composer
                c.startReplaceableGroup(1406149896)
                // Every child is measured with the full incoming constraints and placed at 0,0,
                // and the node takes the largest width and the largest height. For example,
                // children of 100x40 and 60x80 give a 100x80 layout, and no children give 0x0.
                val measurePolicy = androidx.compose.ui.layout.MeasurePolicy { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints) }
                    layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) { placeables.forEach { it.placeRelative(0, 0) } }
                }
                c.startReplaceableGroup(-1323940314)
                val compositeKeyHash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                val skippableUpdate = androidx.compose.ui.layout.materializerOf(layoutModifier)
                if (c.applier !is androidx.compose.runtime.Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                c.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused, and the updater then sets its measure policy and composition locals
                // again.
                if (c.inserting) {
                    c.createNode(constructor)
                } else {
                    c.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or when the
                // remembered value differs from the current hash.
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    p9.i_2.B(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                p9.i_2.D(c, skippableUpdate, c, 0, 2058660585)
                // The popup content is composed before endNode, so its children attach to this
                // node.
                popupContent.invoke(c, 6)
                c.endReplaceableGroup()
                c.endNode()
                c.endReplaceableGroup()
                c.endReplaceableGroup()
            }
            // Composes a dialog destination's content for its back stack entry. receiver is the
            // destination and argument is the entry.
            10 -> {
                ((receiver as androidx.navigation.compose.DialogNavigator.Destination).content as Function3<Any?, Composer, Int, Any?>).invoke(argument as androidx.navigation.NavBackStackEntry, composer, 8)
            }
            11 -> {
                // Composes a navigation destination inside an animated transition. The entry's
                // destination must be a ComposeNavigator.Destination, and its content gets the
                // AnimatedContentScope from argument together with the entry.
                val entry = receiver as androidx.navigation.NavBackStackEntry
                val destination = entry.destination as androidx.navigation.compose.ComposeNavigator.Destination
                (destination.content as Function4<Any?, Any?, Composer, Int, Any?>).invoke(argument as androidx.compose.animation.AnimatedContentScope, entry, composer, 72)
            }
            12 -> {
                // Top bar content used by id 13. receiver is the BadgesFragment and argument is
                // one of that screen's Boolean states.
                val backAction = BadgesFragmentAction(receiver as BadgesFragment, 0)
                val c = composer
                c.startReplaceableGroup(-439947599)
                val state = argument as androidx.compose.runtime.MutableState<Boolean>
                val remembered = c.rememberedValue()
                // The click handler is created once and kept in the composer slot, and later
                // passes reuse the stored function. It only ever sets the state to true. Id 13
                // passes firstFlag here, so a click sets firstFlag.
                val onClick = (if (remembered === empty) ({ state.value = true }).also { c.updateRememberedValue(it) } else remembered) as Function0<*>
                c.endReplaceableGroup()
                p9.j_2.c(backAction, onClick, c, 48)
            }
            13 -> {
                val c = composer
                // Builds the badges screen. selectedBadge starts at -1 and both flags start false,
                // and all three survive recomposition in remembered slots.
                c.startReplaceableGroup(1699713709)
                var selected = c.rememberedValue()
                if (selected === empty) {
                    selected = androidx.compose.runtime.mutableIntStateOf(-1)
                    c.updateRememberedValue(selected)
                }
                val selectedBadge = selected as androidx.compose.runtime.MutableIntState
                // The returned value is compared with Composer.Empty, and a new false state is
                // stored only when it matches. The same pattern repeats for the second flag.
                var first = p9.i_2.r(c, false, 1699716227)
                if (first === empty) {
                    first = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(first)
                }
                val firstFlag = first as androidx.compose.runtime.MutableState<Boolean>
                var second = p9.i_2.r(c, false, 1699718595)
                if (second === empty) {
                    second = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(second)
                }
                val secondFlag = second as androidx.compose.runtime.MutableState<Boolean>
                c.endReplaceableGroup()
                val fragment = receiver as BadgesFragment
                val loading = composed(c) { fragment.viewModel.loading.collectAsState() }
                c.startReplaceableGroup(286497075)
                val topBarState = composed(c) { androidx.compose.material3.rememberTopAppBarState() }
                // The top app bar stays pinned, and the lambda lets it react to scrolling at any
                // time. The Scaffold's nestedScroll modifier feeds it scroll events from the
                // content.
                val scrollBehavior = androidx.compose.material3.PinnedScrollBehavior(topBarState) { true }
                c.endReplaceableGroup()
                val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
                // BadgesScreenContent receives the ComposeView, the selection and the two flags,
                // with secondFlag passed before firstFlag. The top bar built just below shares
                // firstFlag.
                val badgesContent = BadgesScreenContent(fragment, argument as ComposeView, selectedBadge, secondFlag, firstFlag)
                composed(c) { androidx.compose.material3.Scaffold(
                    fillMaxSize.nestedScroll(scrollBehavior.nestedScrollConnection),
                    androidx.compose.runtime.internal.composableLambda(c, 396788855, true, ScreenLambda(12, fragment, firstFlag)) as @Composable () -> Unit,
                    content = { values -> badgesContent.Content(values) }
                ) }
                // The overlay is composed after the Scaffold, so while loading is true it sits
                // above the screen content.
                if (loading.value as Boolean) {
                    Loading.Overlay(c, 0)
                }
                // The saved badgeId is read once when the screen enters composition and applied
                // to the selection. A stored text that is not a number is ignored.
                composed(c) { androidx.compose.runtime.LaunchedEffect(Unit) {
                    val badgeId = fragment.viewModel.savedStateHandle.get<String>("badgeId")
                    if (badgeId != null) {
                        val parsed = badgeId.toIntOrNull()
                        if (parsed != null) {
                            selectedBadge.intValue = parsed
                        }
                    }
                } }
            }
            14 -> {
                // receiver is the TopAppBarScrollBehavior for the sheet, and argument is the
                // Activity, wrapped in an ActivityNavigationAction.
                Components.Sheet(receiver as k3_2, ActivityNavigationAction(argument as Activity, 5), composer, 0, 0)
            }
            15 -> {
                // The selected icon variant is shown only when the current selection string equals
                // this icon's id; any other value shows the normal icon.
                val selected = receiver as String
                val icons = argument as SelectableIcon
                composed(composer) { androidx.compose.material3.Icon(
                    androidx.compose.ui.res.painterResource(if (selected == icons.id) icons.selectedIcon else icons.icon),
                    ""
                ) }
            }
            16 -> {
                // A card that fills the width, sizes its height to its content, has 16 dp padding
                // outside and 12 dp rounded corners. Its body is a CardLambda built from the two
                // callbacks in receiver and argument.
                composed(composer) { androidx.compose.material3.Card(
                    androidx.compose.ui.Modifier.fillMaxWidth().wrapContentHeight().padding(
                        androidx.compose.ui.unit.Dp(16f)
                    ),
                    androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(12f)),
                    content = androidx.compose.runtime.internal.composableLambda(composer, 450806750, true, CardLambda(receiver as () -> Unit, argument as () -> Unit, 0)) as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
                ) }
            }
            19 -> {
                val fragment = receiver as BadgeBannerFragment
                // The banner is composed only while showBanner is true, and it leaves composition
                // when that turns false. The detail in argument supplies the banner's content.
                if (composed(composer) { fragment.viewModel.showBanner.collectAsState() }.value as Boolean) {
                    Components.UserBadgeBanner(
                        null, argument as UserBadgeBannerDetail, ThreadCallback(fragment, 3), composer, 64, 1
                    )
                }
            }
            20 -> {
                val c = composer
                // Builds the special rewards screen. The remembered int state and the Boolean flag
                // are created once. They are handed to the content lambda together with the
                // profile page and rewards state collected from the view model.
                c.startReplaceableGroup(415477672)
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    remembered = androidx.compose.runtime.mutableIntStateOf(2131166082)
                    c.updateRememberedValue(remembered)
                }
                val intState = remembered as androidx.compose.runtime.MutableIntState
                c.endReplaceableGroup()
                val screen = receiver as SpecialRewardsScreen
                val profilePage = composed(c) { screen.viewModel.profilePage.collectAsState() }.value as ProfilePageResponse?
                val insets = composed(c) { screen.viewModel.insets.collectAsState() }.value as ScreenInsets?
                val loading = composed(c) { screen.viewModel.loading.collectAsState() }
                val rewardsState: androidx.compose.runtime.State<*> = composed(c) { screen.viewModel.rewardsState.collectAsState() }
                c.startReplaceableGroup(415490855)
                var flag = c.rememberedValue()
                if (flag === empty) {
                    flag = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(flag)
                }
                val flagState = flag as androidx.compose.runtime.MutableState<Boolean>
                c.endReplaceableGroup()
                val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
                // Only the top and bottom padding vary; the sides stay at 0 dp.
                val horizontal = 0f
                // A null insets value leaves both topPx and bottomPx null, which sends each side
                // to its dimension-resource fallback.
                val topPx = insets?.top
                c.startReplaceableGroup(415499319)
                val topDp = if (topPx == null) null else androidx.compose.ui.unit.Dp(Widgets.intPxToDp(topPx, c))
                c.endReplaceableGroup()
                c.startReplaceableGroup(415499023)
                // Falls back to the dimension resource when no inset is known
                val top = topDp?.value
                    ?: Widgets.floatPxToDp((argument as ComposeView).resources.getDimension(2131166115), c)
                c.endReplaceableGroup()
                val bottomPx = insets?.bottom
                c.startReplaceableGroup(415507383)
                val bottomDp = if (bottomPx != null) androidx.compose.ui.unit.Dp(Widgets.intPxToDp(bottomPx, c)) else null
                c.endReplaceableGroup()
                c.startReplaceableGroup(415506999)
                // The bottom padding works like the top: a known bottom inset wins, and otherwise
                // the height comes from a different dimension resource of the ComposeView.
                val bottom = bottomDp?.value
                    ?: Widgets.floatPxToDp((argument as ComposeView).resources.getDimension(2131165286), c)
                c.endReplaceableGroup()
                // The padding is applied to the Scaffold itself, so both the top bar and the
                // content sit inside the inset area.
                composed(c) { androidx.compose.material3.Scaffold(
                    fillMaxSize.padding(androidx.compose.ui.unit.Dp(horizontal), androidx.compose.ui.unit.Dp(top), androidx.compose.ui.unit.Dp(horizontal), androidx.compose.ui.unit.Dp(bottom)),
                    androidx.compose.runtime.internal.composableLambda(c, -90489592, true, SpecialRewardsTopBar(screen, 0)) as @Composable () -> Unit,
                    content = androidx.compose.runtime.internal.composableLambda(c, 876479571, true, ContentLambda(screen, profilePage, flagState, intState, rewardsState, 3)) as @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit
                ) }
                // As in id 13, the overlay comes after the Scaffold, so it draws on top while
                // loading is true.
                if (loading.value as Boolean) {
                    Loading.Overlay(c, 0)
                }
            }
            21 -> {
                val c = composer
                // A text button whose click handler is wrapped in a CallbackLambda. The wrapper is
                // rebuilt only when changed reports a different onClick, so a stable callback
                // keeps the same wrapper across recompositions.
                c.startReplaceableGroup(-638180906)
                val onClick = receiver as Function0<*>
                val changedClick = c.changed(onClick)
                var remembered = c.rememberedValue()
                if (changedClick || remembered === empty) {
                    remembered = CallbackLambda(22, onClick)
                    c.updateRememberedValue(remembered)
                }
                val wrappedClick = remembered as Function0<*>
                c.endReplaceableGroup()
                composed(c) { androidx.compose.material3.TextButton(
                    wrappedClick as () -> Unit,
                    content = androidx.compose.runtime.internal.composableLambda(c, -2101274479, true, LabelContent(argument as String, 0)) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
                ) }
            }
            22 -> {
                // Builds the rating questions pager. The page count is the size of the questions
                // list at this composition, so 5 questions give 5 pages.
                val fragment = receiver as RatingQuestionsFragment
                val size = (composed(composer) { fragment.viewModel.questions.collectAsState() }.value as List<*>).size
                val c = composer
                c.startReplaceableGroup(-1742885033)
                val changedSize = c.changed(size)
                var pageCount = c.rememberedValue()
                // The page count provider is rebuilt whenever size changes, so the pager state
                // sees the new count; otherwise the stored provider is reused.
                if (changedSize || pageCount === empty) {
                    pageCount = { size }
                    c.updateRememberedValue(pageCount)
                }
                val pageCountProvider = pageCount as Function0<*>
                c.endReplaceableGroup()
                val pagerState = composed(c) { androidx.compose.foundation.pager.rememberPagerState(pageCount = pageCountProvider as () -> Int) }
                c.startReplaceableGroup(773894976)
                c.startReplaceableGroup(-492369756)
                val rememberedScope = c.rememberedValue()
                // A coroutine scope tied to this composition is created on the first pass and
                // kept. Page animations launched in it are cancelled when this part of the
                // composition is forgotten.
                val scopeHolder = if (rememberedScope === empty) {
                    p9.i_2.o(androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, c), c)
                } else {
                    rememberedScope
                }
                c.endReplaceableGroup()
                val scope = (scopeHolder as androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller).coroutineScope
                // Two Boolean flags start false and a FocusRequester is created once. All three
                // are shared with RatingPagerContent, and scrollToPage resets the flags.
                var first = p9.i_2.r(c, false, -1742881300)
                if (first === empty) {
                    first = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(first)
                }
                val firstFlag = first as androidx.compose.runtime.MutableState<Boolean>
                var second = p9.i_2.r(c, false, -1742878740)
                if (second === empty) {
                    second = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(second)
                }
                val secondFlag = second as androidx.compose.runtime.MutableState<Boolean>
                var requester = p9.i_2.r(c, false, -1742876281)
                if (requester === empty) {
                    requester = androidx.compose.ui.focus.FocusRequester()
                    c.updateRememberedValue(requester)
                }
                val focusRequester = requester as androidx.compose.ui.focus.FocusRequester
                c.endReplaceableGroup()
                val focusManager = c.consume(androidx.compose.ui.platform.LocalFocusManager)
                c.startReplaceableGroup(-664428688)
                c.startReplaceableGroup(-1466917860)
                val windowInsets = composed(c) { androidx.compose.foundation.layout.WindowInsetsHolder.current() }
                c.endReplaceableGroup()
                c.consume(androidx.compose.ui.platform.LocalDensity)
                // imeVisible is true while the keyboard inset's bottom is above 0 px.
                // rememberUpdatedState keeps the same State object while its value follows the
                // insets.
                val imeVisible = composed(c) { androidx.compose.runtime.rememberUpdatedState(windowInsets.ime.insets.bottom > 0) }
                c.endReplaceableGroup()
                // scrollToPage clears focus and resets both flags before animating to the given
                // page. goToNextPage only clears focus and animates one page ahead, for example
                // from page 2 to 3, and leaves the flags as they are.
                val scrollToPage = { page: Int -> focusManager.clearFocus(); firstFlag.value = false; secondFlag.value = false; scope.launch { pagerState.animateScrollToPage(page) }; Unit }
                val goToNextPage = { focusManager.clearFocus(); scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }; Unit }
                val order = argument as Order
                // Each LaunchedEffect restarts its block when its key changes: OrderEffect runs
                // again for a new order, and PageEffect runs again each time the current page
                // changes.
                composed(c) { androidx.compose.runtime.LaunchedEffect(order, OrderEffect(fragment, pagerState, null)) }
                composed(c) { androidx.compose.runtime.LaunchedEffect(
                    pagerState.currentPage,
                    PageEffect(fragment, pagerState, focusRequester, null)
                ) }
                // The content fills the width and the full height on the app background color, and
                // imePadding shrinks it by the keyboard's height.
                val contentModifier = (
                    (
                        modifier.background(AppColors.background, androidx.compose.ui.graphics.RectangleShape)
                            .then(androidx.compose.ui.Modifier.fillMaxWidth())
                    ).fillMaxHeight(1.0f)
                ).imePadding()
                c.startReplaceableGroup(-270267587)
                c.startReplaceableGroup(-3687241)
                // The ConstraintLayout measurer, its scope and a remeasure flag are created once
                // and kept. The measurer is built with the density that is current on that first
                // pass.
                var measurerValue = c.rememberedValue()
                if (measurerValue === empty) {
                    measurerValue = androidx.constraintlayout.compose.Measurer(c.consume(androidx.compose.ui.platform.LocalDensity))
                    c.updateRememberedValue(measurerValue)
                }
                c.endReplaceableGroup()
                val measurer = measurerValue as androidx.constraintlayout.compose.Measurer
                c.startReplaceableGroup(-3687241)
                var scopeValue = c.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = androidx.constraintlayout.compose.ConstraintLayoutScope()
                    c.updateRememberedValue(scopeValue)
                }
                c.endReplaceableGroup()
                val layoutScope = scopeValue as androidx.constraintlayout.compose.ConstraintLayoutScope
                c.startReplaceableGroup(-3687241)
                var remeasure = c.rememberedValue()
                if (remeasure === empty) {
                    remeasure = androidx.compose.runtime.mutableStateOf<Any?>(false, policy)
                    c.updateRememberedValue(remeasure)
                }
                c.endReplaceableGroup()
                val remeasureState = remeasure as androidx.compose.runtime.MutableState<Boolean>
                val constraintSet = androidx.constraintlayout.compose.ConstraintSetForInlineDsl(layoutScope)
                // Reading remeasureState inside the measure block makes measurement depend on it,
                // so flipping the flag forces a new measure pass with the same constraint set.
                val measurePolicy = androidx.compose.ui.layout.MeasurePolicy { measurables, constraints ->
                    remeasureState.value
                    val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, 257)
                    layout(layoutSize.width, layoutSize.height) { with(measurer) { performLayout(measurables) } }
                }
                // Passed to the pager content to call when its helpers change. It toggles the flag
                // and marks the constraint set dirty, so the next measure rebuilds the
                // constraints.
                val onHelpersChanged = { remeasureState.value = !remeasureState.value; constraintSet.knownDirty = true }
                composed(c) { androidx.compose.ui.layout.MultiMeasureLayout(
                    contentModifier.semantics(false, MeasurerSemantics(measurer, 1)),
                    androidx.compose.runtime.internal.composableLambda(
                        c, -819894182, true,
                        RatingPagerContent(
                            layoutScope, onHelpersChanged, order, fragment, pagerState, goToNextPage, size,
                            scrollToPage, imeVisible, secondFlag, firstFlag, focusRequester
                        )
                    ) as @Composable () -> Unit,
                    measurePolicy
                ) }
                c.endReplaceableGroup()
            }
            else -> {
                val c = composer
                // Default branch: a rating bar for the Order in receiver. The rating state is
                // filled once from order.overallRating, or 0 when that is null. Later changes to
                // the order's rating do not reset it while the slot lives.
                c.startReplaceableGroup(1675232646)
                val order = receiver as Order
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    val overallRating = order.overallRating
                    remembered = androidx.compose.runtime.mutableStateOf<Any?>(overallRating ?: 0, policy)
                    c.updateRememberedValue(remembered)
                }
                val ratingState = remembered as androidx.compose.runtime.MutableState<Any?>
                c.endReplaceableGroup()
                // Converting through Number accepts any numeric rating type, and toInt truncates a
                // fraction, so 3.7 would show as 3. RatingAction gets the order, the state and the
                // view model to handle a new rating.
                Widgets.RatingBar(
                    null, (ratingState.value as Number).toInt(), 0L, 0L,
                    RatingAction(order, ratingState, argument as OrderRatingViewModel, 4),
                    c, 0, 13
                )
            }
        }
    }

    /**
     * Measures a subcompose layout for ids 2 and 4, with the constraints given as the packed Long
     * of Constraints. Id 2 sets up box-with-constraints content, and any other id builds a lazy
     * layout measure scope.
     */
    fun measure(scope: androidx.compose.ui.layout.SubcomposeMeasureScope, constraints: Long): androidx.compose.ui.layout.MeasureResult {
        return when (switchId) {
            2 -> {
                // The content is subcomposed on each measure pass under the slot id Unit. It is
                // wrapped as id 1 so it runs with a scope that knows these constraints, and the
                // resulting measurables are then measured by the MeasurePolicy in receiver.
                val boxScope = androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl(scope, androidx.compose.ui.unit.Constraints(constraints))
                val boxContent = ScreenLambda(1, argument as Function3<*, *, *, *>, boxScope)
                val measurables = scope.subcompose(Unit, androidx.compose.runtime.internal.composableLambdaInstance(-1945019079, true, boxContent) as @Composable () -> Unit)
                with(receiver as androidx.compose.ui.layout.MeasurePolicy) { scope.measure(measurables, androidx.compose.ui.unit.Constraints(constraints)) }
            }
            else -> {
                // The lazy layout's measure function in argument gets a scope built from the item
                // factory in receiver and the subcompose scope, and its MeasureResult is returned
                // unchanged.
                val measureScope = androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl(receiver as androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory, scope)
                (argument as Function2<Any?, Any?, Any?>).invoke(measureScope, androidx.compose.ui.unit.Constraints(constraints)) as androidx.compose.ui.layout.MeasureResult
            }
        }
    }

    /**
     * Entry point for every use as a function. Depending on switchId, p1 and p2 are a pointer
     * change and an offset, measure inputs, two answer strings, a listener and a flag, or a
     * Composer and a changed mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                // Drag handling: each pointer change is added to the velocity tracker and then
                // consumed, so later handlers see it as used. The drag offset is stored in the
                // LongRef as the packed Long of Offset.
                val change = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val offset = (p2 as androidx.compose.ui.geometry.Offset).packedValue
                (receiver as androidx.compose.ui.input.pointer.util.VelocityTracker).addPointerInputChange(change)
                change.consume()
                (argument as Ref.LongRef).element = offset
                return Unit
            }
            2, 4 -> return measure(p1 as androidx.compose.ui.layout.SubcomposeMeasureScope, (p2 as androidx.compose.ui.unit.Constraints).value)
            17 -> {
                // Submits a demographics answer. The two strings go to SubmitAnswerTask in the
                // view model's scope, and the callback in argument runs at once, because launch
                // returns without waiting for the task.
                val first = p1 as String
                val second = p2 as String
                val fragment = receiver as DemographicsQuestionsFragment
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = SubmitAnswerTask(viewModel, first, second, null))
                (argument as Function0<*>).invoke()
                return Unit
            }
            18 -> {
                // Acts only when the flag is true: it runs the callback in receiver, then removes
                // the listener from the AppBarLayout, so that listener gets no further offset
                // calls from it. A false flag does nothing.
                val listener = p1 as AppBarOffsetListener
                val done = p2 as Boolean
                if (done) {
                    (receiver as Function0<*>).invoke()
                    (argument as AppBarLayout).removeOnOffsetChangedListener(listener)
                }
                return Unit
            }
            else -> {
                // Any other id is a composition call, so p1 must be the Composer and p2 the
                // changed mask.
                content(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
