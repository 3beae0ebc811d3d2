/*
 * Draws one of four Compose screens, chosen by caseIndex, from the same receiver object: the
 * voucher screen with its loader, add-voucher sheet and filter sheet over a navigation host; the
 * manage-account navigation host; a rounded card for a card entry; or the server list column.
 * Flows from view models are collected into Compose state, so a new emission recomposes the branch
 * that reads it. Remembered values live in the composer's slots, so every group opened needs its
 * end in the same pass, and each branch returns early only before opening any group.
 */
package app.voucher

import actions.SheetAction
import android.widget.Toast
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.wrapper.AnimationSpecs
import cardcontent.CardEntryContent
import cards.CardStyles
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import components.CommonComponents
import compose.ComposeStates
import effects.StateUpdateAction
import entries.CardEntry
import groups.ComposeGroups
import kotlin.coroutines.EmptyCoroutineContext
import layout.ColumnLayout
import layout.ColumnScopeImpl
import lists.ServerListContent
import manageaccount.ManageAccountNavGraph
import navigation.NavigationHost
import navigator.ScreenNavigator
import components.OrderCard
import app.shared.ComposeRuntime
import runtime.ScopeHolder
import runtime.StructuralPolicy
import app.serverselect.ServerSelectFragment
import shapes.RoundedShape
import sheets.SheetStates
import support.ComposeSupport
import app.typography.AppColors
import transitions.ScreenTransitions
import ui.ModifierSupport
import ui.UiNodeFactory

/**
 * The receiver must match caseIndex: VoucherActivity for 0, ManageAccountActivity for 1, CardEntry
 * for 2 and ServerSelectFragment for any other value, such as 3 or -1. A mismatch fails at the
 * cast inside that branch.
 */
class ScreenContentLambda(val receiver: Any, val caseIndex: Int) :
    Function2<Composer, Int, Unit> {

    /**
     * Lets an instance be passed wherever a composable lambda taking a Composer and change flags
     * is expected; both values go unchanged to renderContent.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }

    fun renderContent(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Nothing changed: skip when the composer allows it
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val activity = receiver as VoucherActivity
                // Each collected state recomposes this branch when its flow emits; for example,
                // loading turning true shows the full-screen loader below.
                val isLoading = ComposeStates.collectAsState(VoucherActivity.getProgressState(activity).isLoading, composer)
                val viewModelLazy = activity.viewModelLazy
                val filterState = ComposeStates.collectAsState(viewModelLazy.value.filterResponseState, composer)
                val showAddVoucherSheet = ComposeStates.collectAsState(viewModelLazy.value.showAddVoucherSheet, composer)
                val addVoucherResponse = ComposeStates.collectAsState(viewModelLazy.value.addedVoucherState, composer)

                // The coroutine scope is remembered. On the first composition the slot is Empty,
                // so a new scope holder is built and stored; on later passes the stored holder
                // comes back, so this branch keeps one scope across recompositions.
                val rememberedScope = ComposeGroups.startGroupsRemembered(composer, 773894976, -492369756)
                val scopeHolder = if (rememberedScope == Composer.Empty) {
                    ComposeGroups.rememberCoroutineScopeHolder(
                        ComposeRuntime.createCompositionCoroutineScope(EmptyCoroutineContext, composer),
                        composer
                    )
                } else {
                    rememberedScope
                }
                composer.endReplaceableGroup()
                val launch = (scopeHolder as ScopeHolder).scope

                // Holds whether the filter sheet is open and for which voucher. It starts as
                // (false, null) and is created only when the slot is Empty, so the flag and
                // voucher survive recomposition.
                var rememberedPair = ComposeGroups.endGroupRemembered(composer, false, 1301057364)
                if (rememberedPair == Composer.Empty) {
                    rememberedPair = ComposeStates.mutableStateOf(Pair<Boolean, BasicVoucher?>(false, null), StructuralPolicy)
                    composer.updateRememberedValue(rememberedPair)
                }
                val bottomSheetState = rememberedPair as MutableState<Pair<Boolean, BasicVoucher?>>
                composer.endReplaceableGroup()

                // The nav controller and sheet state are remembered here and shared. The
                // controller goes to VoucherAddedEffect and the navigation host; the sheet state
                // goes to the add-voucher sheet, SheetAction and VoucherAddedEffect.
                val navController = ComposeSupport.rememberNavController(arrayOf<ScreenNavigator>(), composer)
                val sheetState = SheetStates.rememberSheetState(true, composer, 6, 2)

                // Each optional piece sits in its own replaceable group with a fixed key, so
                // showing or hiding the loader does not shift the remembered slots of the sheets
                // that follow.
                composer.startReplaceableGroup(1301066150)
                if (isLoading.value) {
                    CommonComponents.FullScreenLoader(composer, 0)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1301068996)
                // The prefilled code is read from the saved state under "code" and is null when
                // none was saved.
                if (showAddVoucherSheet.value) {
                    CommonComponents.AddVoucherSheet(
                        sheetState,
                        VoucherScreenAction(activity, 0),
                        SheetAction(24, launch, sheetState, activity),
                        addVoucherResponse.value,
                        viewModelLazy.value.savedStateHandle.get<String>("code"),
                        composer,
                        0,
                        0
                    )
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1301090971)
                // The added-voucher effect starts only for a response whose state is OK; a null
                // response or any other state skips it. Because it is keyed on Unit, later
                // recompositions do not restart it while this branch stays composed.
                if (addVoucherResponse.value?.state == AddVoucherState.OK) {
                    ComposeRuntime.LaunchedEffect(
                        Unit,
                        VoucherAddedEffect(activity, sheetState, addVoucherResponse, navController, null),
                        composer
                    )
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(1301123413)
                // The filter sheet needs both the open flag and a voucher; (true, null) draws
                // nothing.
                if (bottomSheetState.value.first) {
                    val voucher = bottomSheetState.value.second
                    if (voucher != null) {
                        // Picks the items from the voucher's filter type: WHITELIST gives the
                        // whitelist, BLACKLIST the blacklist, and anything else an empty list.
                        // While the filter response is still null, both named types also give an
                        // empty list; for example, a BLACKLIST voucher shown before the filter
                        // loads has no items.
                        val filterType = bottomSheetState.value.second?.storeVoucherFilterType
                        val items: List<*>
                        if (filterType == VoucherFilterType.WHITELIST) {
                            val filterResponse = filterState.value
                            items = filterResponse?.whitelist ?: listOf<Any>()
                        } else if (filterType == VoucherFilterType.BLACKLIST) {
                            val filterResponse = filterState.value
                            items = filterResponse?.blacklist ?: listOf<Any>()
                        } else {
                            items = listOf<Any>()
                        }
                        composer.startReplaceableGroup(-228949991)
                        // The dismiss action is built once and reused. It captures
                        // bottomSheetState, which is itself remembered, so the reused action
                        // always writes the state this branch reads.
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss == Composer.Empty) {
                            rememberedDismiss = StateUpdateAction(bottomSheetState, 12)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as Function0<Unit>
                        composer.endReplaceableGroup()
                        OrderCard.VoucherFilterSheet(voucher, items, onDismiss, composer, 448)
                    }
                }
                composer.endReplaceableGroup()

                // The host starts at "vouchers" and receives bottomSheetState, the same state read
                // above, so a write to it from the voucher graph opens or closes the filter sheet
                // on the next recomposition.
                NavigationHost.Screen(
                    navController,
                    "vouchers",
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.d_2.c,
                        AppColors.background,
                        RectangleShape
                    ),
                    null,
                    null,
                    ScreenTransitions.enter,
                    ScreenTransitions.exit,
                    ScreenTransitions.popEnter,
                    ScreenTransitions.popExit,
                    VoucherNavGraph(activity, navController, bottomSheetState, 1),
                    composer,
                    115016120,
                    24
                )
            }

            1 -> {
                // This is the same skip test as the voucher branch, and the early return comes
                // before any group is opened, so nothing is left unbalanced.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The host gets its own nav controller, remembered inline, and starts at
                // "screen_list". It passes null in every slot where the voucher host passes its
                // four transitions.
                NavigationHost.Screen(
                    ComposeSupport.rememberNavController(arrayOf<ScreenNavigator>(), composer),
                    "screen_list",
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.d_2.c,
                        AppColors.background,
                        RectangleShape
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ManageAccountNavGraph(receiver as ManageAccountActivity, 1),
                    composer,
                    392,
                    504
                )
            }

            2 -> {
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The card uses the card background, corners rounded by 12, and the CardEntry's
                // content as its body.
                val cardColors = CardStyles.colors(AppColors.cardBackground, composer, 6)
                val rounded = RoundedShape.of(12)
                ComposeSupport.Card(
                    androidx.compose.foundation.layout.d_2.k(Modifier, 70),
                    rounded,
                    cardColors,
                    null,
                    null,
                    ComposeRuntime.composableLambda(composer, 1176078017, CardEntryContent(receiver as CardEntry, 0)),
                    composer,
                    196614,
                    24
                )
            }

            else -> {
                // This is the same early skip, taken before the column node or any group is
                // opened.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val fragment = receiver as ServerSelectFragment
                // A null list is treated below as still loading and shows the progress indicator;
                // any list, even an empty one, counts as loaded.
                val serverListState = ComposeStates.collectFlowAsState(
                    ServerSelectFragment.getServerSource(fragment).servers,
                    null,
                    null,
                    composer,
                    2
                )
                val selectedServer = ComposeStates.collectAsState(fragment.viewModelLazy.value.selectedServer, composer)

                composer.startReplaceableGroup(733255471)
                // The transition state starts false with target true and is stored only when the
                // slot is Empty, so later passes reuse the same object rather than starting from
                // false again.
                var rememberedVisibility = composer.rememberedValue()
                if (rememberedVisibility == Composer.Empty) {
                    val transitionState = MutableTransitionState(false)
                    rememberedVisibility = transitionState
                    transitionState.targetState = true
                    composer.updateRememberedValue(rememberedVisibility)
                }
                val visibleState = rememberedVisibility as MutableTransitionState<Boolean>
                composer.endReplaceableGroup()

                // Column(Modifier.fill...) expanded into its node calls
                val fillMaxWidth = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
                val verticalArrangement = Arrangement.Top
                // The column node is created while inserting on the first composition and reused
                // afterwards. Its measure policy and composition locals are pushed to the node on
                // every pass.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayout.measurePolicy(verticalArrangement, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = UiNodeFactory.constructor
                val materializer = androidx.compose.ui.layout.a_2.j(fillMaxWidth)
                if (composer.applier !is Applier<*>) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, measurePolicy, UiNodeFactory.setMeasurePolicy)
                ComposeRuntime.updateNode(composer, localMap, UiNodeFactory.setCompositionLocals)
                val setKeyHash = UiNodeFactory.setCompositeKeyHash
                // The composite key hash is written on insertion or when the remembered value
                // differs from the current hash, and left alone otherwise.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeGroups.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposeGroups.materializeAndStartGroup(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                val columnScope = ColumnScopeImpl
                // Children go in this order: header, then the list, the single-server fallback or
                // the progress indicator, then the footer.
                fragment.Header(composer, 8)
                val loadedList = serverListState.value
                // shown stays null only while loadedList is null, and the group below then shows
                // the progress indicator. A null list shows the indicator, an empty list shows the
                // selected server and a toast, and a non-empty list shows the full list.
                var shown: Unit? = null
                composer.startReplaceableGroup(52218847)
                if (loadedList != null) {
                    if (!loadedList.isEmpty()) {
                        composer.startReplaceableGroup(883179768)
                        // The list content receives the fragment and both collected states; the
                        // remembered visibility state is passed alongside it.
                        kotlin.jvm.internal.q_2.b(
                            columnScope,
                            visibleState,
                            ModifierSupport.decorate(Modifier).then(androidx.compose.foundation.layout.d_2.c),
                            androidx.compose.animation.b_2.c(AnimationSpecs.tween(1000, 0, null, 6), 2),
                            null,
                            null,
                            ComposeRuntime.composableLambda(
                                composer,
                                870876877,
                                ServerListContent(7, fragment, serverListState, selectedServer)
                            ),
                            composer,
                            1575942,
                            24
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(883798311)
                        // With no servers, only the currently selected server is shown.
                        fragment.ServerItem(selectedServer.value, true, null, composer, 4528)
                        // The toast is shown once when the empty list is first composed, not on
                        // later recompositions.
                        if (composer.rememberedValue() == Composer.Empty) {
                            Toast.makeText(
                                fragment.requireActivity(),
                                "Couldn't load servers",
                                Toast.LENGTH_SHORT
                            ).show()
                            composer.updateRememberedValue(true)
                        }
                        composer.endReplaceableGroup()
                    }
                    // This is reached for both empty and non-empty lists, so neither shows the
                    // progress indicator.
                    shown = Unit
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(52218606)
                if (shown == null) {
                    val horizontalAlignElement = HorizontalAlignElement(Alignment.CenterHorizontally)
                    CommonComponents.ProgressIndicator(horizontalAlignElement, composer, 0, 0)
                }
                composer.endReplaceableGroup()
                fragment.Footer(composer, 8)
                // These four calls close, in reverse order, the group from
                // materializeAndStartGroup, the node from startReusableNode and the two
                // replaceable groups opened for the column. Dropping or reordering one puts the
                // slot table out of step.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
