/*
 * Provides one two-argument function object whose behaviour is picked by switchId: Compose screen
 * content, snapshot change delivery, alignment offsets, modifier folding, a lifecycle resume hook,
 * a drag hook and a float state setter. Every call enters through invoke. invoke casts p1 and p2
 * to the types its branch expects, then either handles them inline or hands off to one of three
 * helpers. renderContent takes a composer and change flags, dispatchChanges takes a set of changed
 * objects, and alignOffset takes a packed size. The captured value must have the type that
 * switchId's branch casts it to, or the cast throws ClassCastException. The rendering branches
 * read and write the composer's slot table, so their group starts, group ends and remembered
 * values must occur in the same order on every composition.
 */
package app.badge.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import boxlayout.AlignmentScope
import channels.ChangeChannel
import collection.IdentityArraySet
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.helpdesk.ui.answer.AnswerFragment
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import java.util.Objects
import composecontent.ContentRenderer
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import dimens.Dimens
import flashsalesui.SeltaRiaItemContent
import fragmentscreens.ComposeFragment
import fragmentscreens.FragmentActionLambda
import screen.ScreenViewModel
import androidx.compose.ui.geometry.Offset
import gestures.DragHandler
import graphics.Shapes
import helpdeskbase.HelpdeskBaseFragment
import helpdeskscreens.HelpdeskScreens
import itemui.ItemComposables
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import labels.TextLabel
import lambdas.CallbackLambda
import lambdas.ValueLambda
import layoutpolicy.ConstraintPolicies
import material.IconComposables
import material.MaterialThemes
import material.TextComposables
import modifiers.ModifierMaterializer
import navcompose.NavComposables
import androidx.navigation.Navigator
import navhelpers.NavScreens
import orderanimations.StatusAnimations
import orderdialogs.OrderDialogType
import orderscreens.DismissLambda
import orderscreens.OrderNavGraph
import com.app.tgtg.model.remote.order.OrderState
import pager.PagerStates
import questionsflow.StepLambda
import questionsui.PageScrollLambda
import questionsui.QuestionsLayoutContent
import questionsui.ScreenTrackingEffect
import questionsui.SemanticsLambda
import rewardsui.RewardComposables
import runtime.ComposeStatics
import runtime.Composer
import runtime.ComposerCompanion
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import runtime.RecomposerState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.StructuralEqualityPolicy
import screenhelpers.NavGraphLambda
import screenhelpers.ResumeHandler
import screenhost.ScreenHost
import screenkit.AnswerScreens
import screenkit.SlotHelpers
import semantics.SemanticsModifiers
import sheets.SheetStates
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import specialrewardsui.RewardDetailsViewModel
import specialrewardsui.RewardsActionLambda
import state.StateFactory
import app.typography.AppColors
import themelocals.ThemeLocals
import app.ui.modifier.Alignments
import androidx.compose.ui.BiasAlignment
import ui.BiasHorizontalAlignment
import ui.BiasVerticalAlignment
import androidx.compose.ui.ComposedModifier
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierElement
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import unit.LayoutDirection
import viewmodelextras.EmptyCreationExtras
import viewmodellocal.ViewModelOwnerLocal

// Several two-argument lambda bodies merged into one class; switchId selects which one runs.
class ScreenContentLambda(
    // Value captured by the selected lambda body.
    @JvmField val captured: Any?,
    // Selects the lambda body.
    @JvmField val switchId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Runs the composable body chosen by switchId against the given composer. changed carries the
     * caller's change flags, and every branch tests them first so that an unchanged call can be
     * skipped. Any switchId not matched by an earlier branch falls to the else branch, which
     * builds the special rewards screen.
     */
    fun renderContent(composer: Composer, changed: Int) {
        // Values shared by the branches. empty is the sentinel that rememberedValue returns for a
        // slot with nothing stored, and it is compared by identity (===).
        val modifierCompanion = ModifierCompanion.instance
        val empty = ComposerCompanion.empty
        val rectangleShape = Shapes.rectangle
        val policy = StructuralEqualityPolicy.instance
        when (switchId) {
            10 -> {
                // When the masked flags equal 2 and the composer is skipping, the arguments are
                // unchanged since the last composition. skipToGroupEnd then keeps the earlier
                // output and the body is not run. The same guard opens every branch below.
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (captured as ContentRenderer).render(composer, 8)
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Resolves the label's string resource in this composition and shows it as text;
                // every other text argument is passed as null, zero or false.
                TextComposables.text(
                    ComposeStatics.stringResource((captured as TextLabel).textRes, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                return
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The whole screen is delegated to ScreenHost.content for the captured host.
                ScreenHost.content(captured as ScreenHost, composer, 8)
                return
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The page count is the number of screens in the fragment's view model, read on
                // each composition.
                val fragment = captured as DemographicsQuestionsFragment
                val size = fragment.viewModel.screens.size
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1199001048)
                // changed(size) stores size in the slot and reports whether it differs from the
                // previous composition, so the page-count function is rebuilt only when the count
                // moves. For example, screens growing from 3 to 4 produces a new ValueLambda(4,
                // 1), while an unchanged 3 reuses the remembered one.
                val sizeChanged = impl.changed(size)
                var pageCountValue = impl.rememberedValue()
                if (sizeChanged || pageCountValue === empty) {
                    pageCountValue = ValueLambda(size, 1)
                    impl.updateRememberedValue(pageCountValue)
                }
                val pageCount = pageCountValue as Function0<*>
                impl.end(false)
                // The pager reads its page count through the remembered function above.
                val pagerState = PagerStates.rememberPagerState(pageCount, impl)
                // Two nested groups hold a coroutine scope that is created on the first
                // composition only. The canceller wrapper keeps it in the slot table, so later
                // compositions reuse the same scope until this call leaves the composition.
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                val scopeValue = impl.rememberedValue()
                val scopeHolder = if (scopeValue === empty) SlotHelpers.rememberScopeCanceller(
                    ComposeStatics.createCompositionCoroutineScope(EmptyCoroutineContext, impl), impl
                ) else scopeValue
                impl.end(false)
                val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.end(false)
                // The screen shown is looked up by the pager's current page, so that index must
                // stay within the screens list. A page index equal to size or above would throw.
                val screens: DemographicsScreens =
                    fragment.viewModel.screens[pagerState.scrollPosition.currentPageState.intValue]
                // Two flags are remembered for the lifetime of this call, both starting false: one
                // for a selected answer and one for a running submission. The step callback and
                // the layout content share these same state objects.
                impl.startReplaceableGroup(1199007053)
                var answerSelectedValue = impl.rememberedValue()
                if (answerSelectedValue === empty) {
                    answerSelectedValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(answerSelectedValue)
                }
                val answerSelected = answerSelectedValue as MutableState<*>
                // endAndStartGroup closes the previous group and opens the next one. Its result is
                // checked against empty like a rememberedValue, which gives the second flag its
                // own slot.
                var submittingValue = SlotHelpers.endAndStartGroup(impl, false, 1199009485)
                if (submittingValue === empty) {
                    submittingValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(submittingValue)
                }
                val submitting = submittingValue as MutableState<*>
                impl.end(false)
                // The callbacks are built anew on each composition, but they capture the
                // remembered scope, pager state and flags, so they act on the same objects every
                // time.
                val stepCallback = StepLambda(coroutineScope, pagerState, answerSelected, submitting, fragment, 1)
                val scrollCallback = PageScrollLambda(0, coroutineScope, pagerState)
                // The effect is keyed on the settled page, so the tracking work restarts only when
                // a swipe settles on another page. For example, settling from page 0 to page 1
                // changes the key from 0 to 1 and relaunches the effect with the new screen.
                ComposeStatics.launchedEffect(
                    (pagerState.settledPageState.value as Number).toInt(),
                    ScreenTrackingEffect(fragment, screens, null),
                    impl
                )
                val modifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.a_2.e(modifierCompanion, AppColors.backgroundColor, rectangleShape)
                        .then(androidx.compose.foundation.layout.d_2.a),
                    1.0f
                )
                // Constraint layout setup: the Measurer, the layout scope and the remeasure flag
                // are each remembered once, so every recomposition measures with the same objects.
                impl.startReplaceableGroup(-270267587)
                impl.startReplaceableGroup(-3687241)
                var measurerValue = impl.rememberedValue()
                if (measurerValue === empty) {
                    measurerValue = Measurer()
                    impl.updateRememberedValue(measurerValue)
                }
                impl.end(false)
                val measurer = measurerValue as Measurer
                impl.startReplaceableGroup(-3687241)
                var layoutScopeValue = impl.rememberedValue()
                if (layoutScopeValue === empty) {
                    layoutScopeValue = ConstraintLayoutScope()
                    impl.updateRememberedValue(layoutScopeValue)
                }
                impl.end(false)
                val layoutScope = layoutScopeValue as ConstraintLayoutScope
                impl.startReplaceableGroup(-3687241)
                var remeasureValue = impl.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(remeasureValue)
                }
                impl.end(false)
                // The returned pair holds the measure policy and a callback for helper changes.
                // The policy drives measurement, and the callback is handed to the content lambda.
                val pair = ConstraintPolicies.rememberMeasurePolicy(
                    layoutScope, remeasureValue as MutableState<*>, measurer, impl
                )
                val measurePolicy = pair.first
                val onHelpersChanged = pair.second as Function0<*>
                // The semantics lambda is tied to the same measurer. The content lambda receives
                // every piece of state built above, including size as the page count.
                androidx.compose.ui.layout.a_2.a(
                    SemanticsModifiers.semantics(modifier, false, SemanticsLambda(measurer, 0)),
                    ComposeStatics.composableLambda(
                        impl, -819894182,
                        QuestionsLayoutContent(
                            layoutScope, onHelpersChanged, pagerState, fragment, screens, scrollCallback,
                            submitting, answerSelected, size, stepCallback
                        )
                    ),
                    measurePolicy, impl, 48, 0
                )
                // Closes the group opened for the constraint layout block, so the start and end
                // calls stay balanced for whatever composes next.
                impl.end(false)
                return
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The thanks screen is composed by the fragment's own static function.
                DemographicsThanksFragment.thanksScreen(captured as DemographicsThanksFragment, composer, 8)
                return
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val activity = captured as SeltaRiaItemActivity
                // Each flow is collected as state and read at once, so a new emission from any of
                // the three recomposes this branch. item and isFavorite are cast as nullable, so
                // the content must accept null for them.
                val isLoading = StateFactory.collectAsState(activity.viewModel.isLoading, composer).value as Boolean
                val item = StateFactory.collectAsState(activity.viewModel.item, composer).value as SeltaRiaItem?
                val isFavorite = StateFactory.collectAsState(activity.viewModel.isFavorite, composer).value as Boolean?
                MaterialThemes.materialTheme(
                    null, null, null,
                    ComposeStatics.composableLambda(
                        composer, 1613371607, SeltaRiaItemContent(isFavorite, activity, isLoading, item)
                    ),
                    composer, 3072, 7
                )
                return
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Each helpdesk branch reads the view model from the captured fragment and passes
                // it to its screen function. The cast fails if the captured fragment is a
                // different helpdesk type.
                val fragment: HelpdeskBaseFragment = captured as AnswerFragment
                AnswerScreens.answerScreen(fragment.viewModel, composer, 8)
                return
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fragment: HelpdeskBaseFragment = captured as QuestionFragment
                NavScreens.questionScreen(fragment.viewModel, composer, 8)
                return
            }
            20 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fragment: HelpdeskBaseFragment = captured as TopicFragment
                HelpdeskScreens.topicScreen(fragment.viewModel, composer, 8)
                return
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Reading viewModelLazy.value resolves the lazy view model on first access. The
                // action lambda captures the fragment.
                val fragment = captured as ComposeFragment
                HelpdeskScreens.fragmentScreen(
                    fragment.viewModelLazy.value as ScreenViewModel, FragmentActionLambda(fragment, 6), composer, 0
                )
                return
            }
            22 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val tags = (captured as BaseItemMnuV2).tags
                var tagList: List<ItemTagInfo>? = null
                // Null and empty tag lists both leave tagList null, so no tag row is composed. For
                // example, an item with an empty tags list renders nothing here, while one with a
                // single tag renders a row.
                if (tags != null && !tags.isEmpty()) {
                    tagList = tags
                }
                if (tagList != null) {
                    ItemComposables.tagRow(tagList, composer, 8)
                }
                return
            }
            23 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The icon is placed at the corner alignment inside the captured alignment scope.
                val modifier = androidx.compose.foundation.layout.d_2.p(
                    (captured as AlignmentScope).align(modifierCompanion, Alignments.cornerAlignment), null, 3
                )
                IconComposables.icon(
                    ComposeStatics.painterResource(2131231650, composer), null, modifier, AppColors.iconTint,
                    composer, 3128, 0
                )
                return
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(370953721)
                // The visibility flag is remembered once as true and is shared by whichever status
                // animation runs.
                var visibleValue = impl.rememberedValue()
                if (visibleValue === empty) {
                    visibleValue = StateFactory.mutableStateOf(true, policy)
                    impl.updateRememberedValue(visibleValue)
                }
                val isVisible = visibleValue as MutableState<*>
                impl.end(false)
                // The branches go by the enum's ordinal, so reordering the OrderState constants
                // changes which animation plays. Ordinal 0 and ordinals above 3 compose nothing.
                // Each case opens a group with its own key, so a change of state replaces the
                // previous animation's slots instead of reusing them.
                when ((captured as OrderState).ordinal) {
                    0 -> {
                        impl.startReplaceableGroup(370958048)
                        impl.end(false)
                    }
                    1 -> {
                        impl.startReplaceableGroup(370960191)
                        StatusAnimations.readyAnimation(isVisible, impl, 6)
                        impl.end(false)
                    }
                    2 -> {
                        impl.startReplaceableGroup(370963421)
                        StatusAnimations.collectedAnimation(isVisible, impl, 6)
                        impl.end(false)
                    }
                    3 -> {
                        impl.startReplaceableGroup(370966295)
                        StatusAnimations.cancelledAnimation(isVisible, impl, 6)
                        impl.end(false)
                    }
                    else -> {
                        impl.startReplaceableGroup(-1384906906)
                        impl.end(false)
                    }
                }
                return
            }
            25 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The sheet state and six remembered flags are created in a fixed order. Slots are
                // matched by position, so inserting or reordering them would hand one flag's
                // stored value to another.
                val sheetState = SheetStates.rememberSheetState(true, composer, 6, 2)
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(765802735)
                var showCancelSheetValue = impl.rememberedValue()
                if (showCancelSheetValue === empty) {
                    showCancelSheetValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(showCancelSheetValue)
                }
                val showCancelSheet = showCancelSheetValue as MutableState<*>
                var showHelpSheetValue = SlotHelpers.endAndStartGroup(impl, false, 765804943)
                if (showHelpSheetValue === empty) {
                    showHelpSheetValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(showHelpSheetValue)
                }
                val showHelpSheet = showHelpSheetValue as MutableState<*>
                var dialogTypeValue = SlotHelpers.endAndStartGroup(impl, false, 765807195)
                if (dialogTypeValue === empty) {
                    // The dialog type starts as NONE, the map as expanded and the selected option
                    // as null; the other three flags start false.
                    dialogTypeValue = StateFactory.mutableStateOf(OrderDialogType.NONE, policy)
                    impl.updateRememberedValue(dialogTypeValue)
                }
                val dialogType = dialogTypeValue as MutableState<*>
                var isMapExpandedValue = SlotHelpers.endAndStartGroup(impl, false, 765809806)
                if (isMapExpandedValue === empty) {
                    isMapExpandedValue = StateFactory.mutableStateOf(true, policy)
                    impl.updateRememberedValue(isMapExpandedValue)
                }
                val isMapExpanded = isMapExpandedValue as MutableState<*>
                var selectedOptionValue = SlotHelpers.endAndStartGroup(impl, false, 765811874)
                if (selectedOptionValue === empty) {
                    selectedOptionValue = StateFactory.mutableStateOf(null, policy)
                    impl.updateRememberedValue(selectedOptionValue)
                }
                val selectedOption = selectedOptionValue as MutableState<*>
                var isProcessingValue = SlotHelpers.endAndStartGroup(impl, false, 765815215)
                if (isProcessingValue === empty) {
                    isProcessingValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(isProcessingValue)
                }
                val isProcessing = isProcessingValue as MutableState<*>
                impl.end(false)
                val activity = captured as SurpriseBagOrderActivity
                // The order, bottom sheet and loading flows are collected as State objects and
                // passed on without reading their values, so the nav graph reads them itself.
                val order = StateFactory.collectAsState(activity.viewModel.order, impl)
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                val scopeValue = impl.rememberedValue()
                val scopeHolder = if (scopeValue === empty) SlotHelpers.rememberScopeCanceller(
                    ComposeStatics.createCompositionCoroutineScope(EmptyCoroutineContext, impl), impl
                ) else scopeValue
                impl.end(false)
                val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.end(false)
                val bottomSheet = StateFactory.collectAsState(activity.viewModel.bottomSheet, impl)
                val isLoading = StateFactory.collectAsState(activity.viewModel.isLoading, impl)
                // A nav controller with no extra navigators drives a nav host that starts at the
                // "order_view" route. OrderNavGraph receives every flag, the sheet state, the
                // collected states, the controller and the coroutine scope.
                val navController = NavScreens.rememberNavController(arrayOf<Navigator>(), impl)
                NavComposables.navHost(
                    navController, "order_view", null, null, null, null, null, null, null,
                    OrderNavGraph(
                        activity, showCancelSheet, showHelpSheet, dialogType, isMapExpanded, selectedOption,
                        isProcessing, sheetState, isLoading, order, navController, bottomSheet, coroutineScope
                    ),
                    impl, 8, 508
                )
                return
            }
            26 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Shows the reward's full text.
                RewardComposables.rewardText(0, composer, (captured as SpecialReward).rewardFullText)
                return
            }
            27 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                RatingThanksFragment.thanksScreen(captured as RatingThanksFragment, composer, 0)
                return
            }
            28 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                PaymentOptionsActivity.paymentOptionsScreen(captured as PaymentOptionsActivity, composer, 8)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val activity = captured as SpecialRewardsActivity
                // isLoading is kept as a State and read only after the nav host and the dialog, so
                // the loading overlay is composed last.
                val isLoading = StateFactory.collectAsState(activity.viewModel.isLoading, composer)
                val navController = NavScreens.rememberNavController(arrayOf<Navigator>(), composer)
                val impl = composer as ComposerImpl
                // showDetails starts false and gates the details dialog. It is shared with the nav
                // graph lambda and with the dismiss lambda below.
                impl.startReplaceableGroup(1904608691)
                var showDetailsValue = impl.rememberedValue()
                if (showDetailsValue === empty) {
                    showDetailsValue = StateFactory.mutableStateOf(false, policy)
                    impl.updateRememberedValue(showDetailsValue)
                }
                val showDetails = showDetailsValue as MutableState<*>
                impl.end(false)
                // The nav host starts at the "screen_list" route and receives a modifier built
                // from the background colour and the rectangle shape.
                NavComposables.navHost(
                    navController, "screen_list",
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.d_2.c, AppColors.backgroundColor, rectangleShape
                    ),
                    null, null, null, null, null, null, NavGraphLambda(5, activity, showDetails, navController),
                    impl, 392, 504
                )
                // This group is opened and closed whether or not the dialog shows, so the slot
                // structure after it is the same in both cases.
                impl.startReplaceableGroup(1904726832)
                if (showDetails.value as Boolean) {
                    // The dialog needs showDetails to be true and a selected reward to exist. With
                    // a null reward nothing is shown, even though the flag is set.
                    val reward = StateFactory.collectAsState(activity.viewModel.selectedReward, impl).value as SpecialReward?
                    if (reward != null) {
                        impl.startReplaceableGroup(1890788296)
                        // The view model is resolved from the nearest store owner; composing
                        // without one throws IllegalStateException.
                        val owner = ViewModelOwnerLocal.current(impl)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val factory = NavComposables.hiltViewModelFactory(owner, impl)
                        impl.startReplaceableGroup(1729797275)
                        // Owners that have a default factory supply their own creation extras; any
                        // other owner gets the empty extras.
                        val extras = if (owner is HasDefaultViewModelProviderFactory)
                            owner.defaultViewModelCreationExtras else EmptyCreationExtras.instance
                        val viewModel: ViewModel =
                            NavComposables.viewModel(RewardDetailsViewModel::class.java, owner, factory, extras, impl)
                        impl.end(false)
                        impl.end(false)
                        val detailsViewModel = viewModel as RewardDetailsViewModel
                        impl.startReplaceableGroup(1461971070)
                        // The dismiss callback is remembered once and captures the same
                        // showDetails state object that gates the dialog.
                        var dismissValue = impl.rememberedValue()
                        if (dismissValue === empty) {
                            dismissValue = DismissLambda(showDetails, 11)
                            impl.updateRememberedValue(dismissValue)
                        }
                        val onDismiss = dismissValue as Function0<*>
                        impl.end(false)
                        ItemComposables.specialRewardDialog(
                            reward, detailsViewModel, onDismiss, RewardsActionLambda(activity, 2), impl, 448
                        )
                    }
                }
                impl.end(false)
                // The loading overlay is composed after everything else whenever the loading state
                // is true.
                if (isLoading.value as Boolean) {
                    ItemComposables.loadingOverlay(impl, 0)
                }
                return
            }
        }
    }

    /**
     * Receives a set of changed snapshot objects and routes it by switchId: to a Recomposer, to a
     * channel, or into a SnapshotStateObserver's pending queue.
     */
    fun dispatchChanges(changes: Set<*>) {
        when (switchId) {
            6 -> {
                val recomposer = captured as Recomposer
                // Filtering and invalidation run under the recomposer's stateLock. The
                // continuation returned by deriveStateLocked is resumed only after the lock is
                // released.
                val continuation = synchronized(recomposer.stateLock) {
                    // Changes are recorded only while the recomposer state is Idle or later in its
                    // ordering. In an earlier state the block yields null, the changes are dropped
                    // and nothing is resumed.
                    if ((recomposer.stateFlow.value as RecomposerState) >= RecomposerState.Idle) {
                        // An IdentityArraySet is walked through its backing array up to size,
                        // using the same filter as the general loop below. Values that are not
                        // StateObjectImpl are kept, and state objects are kept only when
                        // isReadIn(1) is true.
                        if (changes is IdentityArraySet<*>) {
                            val values = changes.values
                            val size = changes.size
                            for (index in 0 until size) {
                                val value = values[index] as Any
                                if (value !is StateObjectImpl || value.isReadIn(1)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changes) {
                                if (value is StateObjectImpl && !value.isReadIn(1)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        // Called after the invalidations are added and while the lock is still
                        // held; its result, possibly null, becomes the continuation.
                        recomposer.deriveStateLocked()
                    } else {
                        null
                    }
                }
                // The continuation is resumed with Unit outside the lock; a null result skips this
                // step.
                continuation?.resumeWith(Result.success(Unit))
            }
            // Unlike branch 6, this branch sends the whole set, including any state objects that
            // fail the isReadIn(4) test, as long as one element passes.
            7 -> {
                // Forward the changes only if at least one of them is relevant.
                if (changes.any { it !is StateObjectImpl || it.isReadIn(4) }) {
                    (captured as ChangeChannel).trySend(changes)
                }
            }
            else -> {
                // Appends the change set to the observer's pending changes with a lock-free
                // compare-and-set loop, then drains them.
                val observer = captured as SnapshotStateObserver
                while (true) {
                    val pending = observer.pendingChanges
                    val oldValue = pending.get()
                    // Pending changes build up in three ways. An empty slot takes the set itself,
                    // a single stored set becomes a two-element list, and a stored list gets the
                    // new set appended. For example, sets A, B and C arriving before a drain leave
                    // A, then [A, B], then [A, B, C]. Any other stored type raises a runtime
                    // error.
                    val newValue: Collection<*> = when (oldValue) {
                        null -> changes
                        is Set<*> -> listOf(oldValue, changes)
                        is List<*> -> oldValue + listOf(changes)
                        else -> ComposeStatics.runtimeError("Unexpected notification")
                    }
                    // If compareAndSet fails while the stored value is still oldValue, the attempt
                    // is repeated. If another thread replaced the value, the outer loop rebuilds
                    // newValue from the fresh value, so no change set is lost.
                    do {
                        if (pending.compareAndSet(oldValue, newValue)) {
                            // After a successful swap the observer drains the queue. When that
                            // call reports true, a callback wrapping the observer is handed to
                            // onChangedExecutor.
                            if (SnapshotStateObserver.drainChanges(observer)) {
                                observer.onChangedExecutor.invoke(CallbackLambda(observer, 15))
                            }
                            return
                        }
                    } while (pending.get() === oldValue)
                }
            }
        }
    }

    /**
     * Computes an alignment offset from a packed IntSize, whose width sits in the high 32 bits and
     * height in the low 32 bits, and returns a packed IntOffset. switchId 3, and any other value
     * that reaches the else branch, aligns horizontally within the width and keeps y at 0.
     */
    fun alignOffset(size: Long, layoutDirection: LayoutDirection): Long {
        return when (switchId) {
            // Vertical-only alignment: the offset is computed within the height and x stays 0. For
            // example, a size of width 100 and height 40 passes 40 as the space.
            1 -> ComposeStatics.intOffset(
                0, (captured as BiasVerticalAlignment).align(0, (size and 0xffffffffL).toInt())
            )
            // Full two-axis alignment of zero-size content within the whole space, honouring
            // layoutDirection.
            2 -> (captured as BiasAlignment).align(0L, size, layoutDirection)
            else -> ComposeStatics.intOffset(
                (captured as BiasHorizontalAlignment).align(0, (size shr 32).toInt(), layoutDirection), 0
            )
        }
    }

    /**
     * Entry point for every switchId. It casts the two arguments to the types the chosen branch
     * needs, and a wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            // Returns true only when the current and target enter/exit states are both PostExit
            // and the captured scope's transition is not running.
            0 -> {
                val current = p1 as EnterExitState
                val target = p2 as EnterExitState
                val postExit = EnterExitState.PostExit
                return current == postExit && target == postExit && !(captured as EnterExitScope).transition.isRunning
            }
            1, 2, 3 -> {
                // p1 arrives as an IntSize and p2 as the layout direction; the packed result is
                // wrapped back into an IntOffset.
                val offset = alignOffset((p1 as IntSize).packedValue, p2 as LayoutDirection)
                return IntOffset(offset)
            }
            4 -> {
                // Throws NullPointerException when captured is null; otherwise the branch returns
                // null.
                Objects.requireNonNull(captured)
                val themeLocal = ThemeLocals.defaultLocal
                return null
            }
            5 -> {
                // Only the drag amount in p2 is used; p1 is ignored.
                val dragAmount = (p2 as Offset).packedValue
                (captured as DragHandler).onDrag(dragAmount)
                return Unit
            }
            // p1 must be a Set; p2 is ignored and Unit is returned.
            6, 7, 8 -> {
                dispatchChanges(p1 as Set<*>)
                return Unit
            }
            // Fold step: p1 is the modifier built so far and p2 is the next element. A
            // ComposedModifier's factory is invoked with the captured composer and its result is
            // materialized before chaining; other elements are chained as they are.
            9 -> {
                val modifier = p1 as Modifier
                var element: Modifier = p2 as ModifierElement
                if (element is ComposedModifier) {
                    val factory = element.factory as Function3<Modifier, Composer, Int, Modifier>
                    val composer = captured as Composer
                    element = ModifierMaterializer.materialize(
                        composer, factory.invoke(ModifierCompanion.instance, composer, 0)
                    )
                }
                return modifier.then(element)
            }
            12 -> {
                val event = p2 as Lifecycle.Event
                when (event) {
                    // Only ON_RESUME calls the handler; every other lifecycle event is ignored, as
                    // is p1.
                    Lifecycle.Event.ON_RESUME -> (captured as ResumeHandler).onResume()
                    else -> {}
                }
                return Unit
            }
            13 -> {
                // Any Number in p1 is converted to Float and stored in the captured float state.
                val value = (p1 as Number).toFloat()
                val defaultSize = Dimens.defaultSize
                (captured as SnapshotMutableFloatStateImpl).setFloatValue(value)
                return Unit
            }
            else -> {
                // All remaining ids are composable bodies, so p1 must be the composer and p2 the
                // change flags as a Number.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
