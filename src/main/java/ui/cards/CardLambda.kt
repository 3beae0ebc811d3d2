/*
 * Packs many small composable bodies and helpers into one three-argument function object: an
 * integer variant picks the body, and two captured values, whose types depend on that variant,
 * supply its data. invoke casts its arguments and routes the call. Modifier variants go through
 * composeModifier and return a Modifier, and the span variant sets a typeface span on a Spannable.
 * Scaffold variants go through renderScaffoldContent, card variants go through renderCard (and
 * from there renderCharityItemCard), and the list-item and panel variants are handled inline. The
 * composable paths keep their state in groups and remembered slots of an ActiveComposer, so every
 * group a branch starts must be ended in reverse order on every pass. A caller must pair each
 * variant with captures and arguments of the expected types, or the casts throw
 * ClassCastException.
 */
package ui.cards

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.foundation.layout.BoxScopeImpl
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.draw.DrawModifiers
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.layout.LayoutMaterializers
import anim.AnimationComposition
import animation.AnimatedValue
import animresult.CompositionResult
import animresult.CompositionResultState
import app.compose.ButtonContent
import callbacks.ItemClickAction
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import components.CommonComponents
import font.FontSlant
import font.FontSynthesisFlags
import font.FontWeightSpec
import geometry.PackedOffset
import gestures.PressGestureBlock
import graphics.RectangleShapes
import handlers.CapturedAction
import interaction.InteractionEvents
import interaction.MutableInteractionEvents
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.VisibilityAnimations
import labels.CountLabels
import app.ui.layout.Arrangements
import layout.BoxLayout
import app.ui.layout.CardScope
import layout.ColumnLayout
import layout.ContentPadding
import layout.RowLayout
import lazy.LazyLists
import lazy.ListItemScope
import lazy.ValueReader
import listcontent.ListContent
import material.TextComponent
import measure.ContentScales
import node.UiHelpers
import node.UiNodeOperations
import org.bouncycastle.asn1.TextJoin
import ordercomponents.OrderComponents
import ordermapping.PaymentStateMapping
import rating.RatingBars
import ratinghandlers.RatingChange
import result.ResultViewModel
import resultactions.ResultAction
import resultstate.ResultContent
import resultstate.ResultScreenState
import runtime.ActiveComposer
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableValueState
import app.ui.core.NodeApplier
import runtime.NodeUpdater
import runtime.RuntimeHelpers
import app.shared.StateEqualityPolicy
import runtime.ValueState
import app.tasks.ComposeErrors
import screen.ScreenAction
import screen.ScreenViewModel
import selection.MagnifierAnimationBlock
import selection.MagnifierDefaults
import semantics.SemanticRole
import semantics.SemanticsModifiers
import shapes.ShapeFactory
import shared.ComposeOutlines
import shared.ShareButtons
import spans.TypefaceSpanCompat
import state.StateFactory
import textstyle.SpanAppearance
import textstyle.TextAppearance
import app.typography.ColorTokens
import app.typography.FontStyles
import app.typography.TextStyles
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import ui.Modifier
import util.CollectionChecks
import visibility.VisibilityScope
import visuals.CardVisuals

/**
 * Composable lambda shared by several screens; [variant] selects the body and the two
 * captures hold the values that body works on.
 */
class CardLambda(
    @JvmField val variant: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casts the three arguments by variant and returns either a Modifier (variants 0, 1, 2, 7 and
     * any value outside 0–15) or Unit. Each value from 0 to 15 has its own branch, so only an
     * unlisted variant reaches the final else, which is also treated as a modifier factory. The
     * third argument is always cast to Number; for the modifier variants its value is discarded,
     * but a non-number still fails the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val first = firstCapture
        val second = secondCapture
        when (variant) {
            0, 1, 2, 7 -> {
                // Modifier factories: the body builds a new modifier from the captures.
                val base = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The incoming modifier is handed on, but only variant 7 and the fallback chain
                // onto it; variants 0, 1 and 2 return a value built without it.
                return composeModifier(base, composer)
            }
            3 -> {
                // Resolves the span's font into a typeface and applies it to the range.
                val spanStyle = p1 as SpanAppearance
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                // Missing style parts fall back: weight to FontWeightSpec.NORMAL, slant to 0 and
                // synthesis to 1. Example: a span with only a family set asks the resolver for
                // (family, NORMAL, FontSlant(0), FontSynthesisFlags(1)).
                val resolvedWeight = if (weight == null) FontWeightSpec.NORMAL else weight
                val slant = spanStyle.fontStyle
                val slantValue = if (slant != null) slant.value else 0
                val fontSlant = FontSlant(slantValue)
                val synthesis = spanStyle.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 1
                // The resolver is the second capture and its result is cast to Typeface, so a
                // resolver returning any other type throws here before the span is set.
                val typeface = resolveTypeface.invoke(fontFamily, resolvedWeight, fontSlant, FontSynthesisFlags(synthesisValue)) as Typeface
                // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // start..end does not take on the typeface; start and end come straight from the
                // second and third arguments.
                spannable.setSpan(TypefaceSpanCompat(typeface), start, end, 33)
                return Unit
            }
            4 -> {
                // The raw flag int is passed unchanged; renderScaffoldContent folds the padding's
                // own change bits into it before deciding whether to skip.
                renderScaffoldContent(p1 as ContentPadding, p2 as Composer, (p3 as Number).toInt())
                return Unit
            }
            5, 8, 11, 12, 13, 14, 15 -> {
                val scope = p1 as CardScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                renderCard(scope, composer, changed)
                return Unit
            }
            6 -> {
                p1 as ListItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the masked flags equal 16 and the composer reports it is skipping, the
                // item's previous output is kept and nothing below runs; any other flag pattern
                // recomposes.
                if ((changed and 0x51) == 16 && (composer as ActiveComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The list is read from the captured state during composition, so a change to
                    // it recomposes this item. visible is true only when the list holds items,
                    // which drives the enter or exit of the button.
                    val visible = CollectionChecks.hasItems((first as ValueState).value as List<*>?)
                    val onClick = second as Function0<Any?>
                    // The button body is wrapped in a composable lambda under a fixed key, so its
                    // group keeps the same identity across passes while animatedVisibility shows
                    // or hides it as visible flips.
                    VisibilityAnimations.animatedVisibility(visible, null, null, null, null,
                        RuntimeHelpers.composableLambda(composer, 1903709261, ButtonContent(6, onClick)), composer, 196608, 30)
                }
                return Unit
            }
            9 -> {
                val paddingValues = p1 as ContentPadding
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                renderScaffoldContent(paddingValues, composer, changed)
                return Unit
            }
            10 -> {
                p1 as VisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The scope and flags are ignored here; the panel fills the width and wraps its
                // content height.
                val modifier = SizeModifiers.wrapContentSize(SizeModifiers.FILL_WIDTH)
                val viewModel = first as ScreenViewModel
                val action = ScreenAction(viewModel, 7)
                val shownState = second as MutableValueState
                // Both actions capture the view model from the first capture; the second also
                // captures the mutable shown-state from the second capture.
                OrderComponents.animatedPanel(modifier, action, CapturedAction(10, viewModel, shownState), composer, 6, 0)
                return Unit
            }
            else -> {
                // Any variant outside 0–15 ends up here and is handled like variant 7 by
                // composeModifier's own fallback branch.
                val base = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composeModifier(base, composer)
            }
        }
    }

    /**
     * Builds a modifier for variants 0, 1, 2, 7 and the fallback, keeping its state in the
     * composer's remembered slots. Each branch opens an outer group, nests one group per
     * remembered value and ends them all before returning, so every slot is found at the same
     * position on the next pass. A slot equal to ComposerEmpty.VALUE has never been written, which
     * is the signal to create the value.
     */
    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        val empty = ComposerEmpty.VALUE
        val second = secondCapture
        val first = firstCapture
        when (variant) {
            0 -> {
                // Indication drawn for the interaction source; falls back to the default one.
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(-353972293)
                val indication = first as Indication?
                val instance = (if (indication == null) DefaultIndication.INSTANCE else indication)
                    .rememberUpdatedInstance(second as InteractionEvents, impl)
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(instance)
                var remembered = impl.rememberedValue()
                // The element is rebuilt only on first composition or when the composer reports a
                // changed instance, so an unchanged instance reuses the same element object.
                if (changed || remembered == empty) {
                    remembered = IndicationElement(instance)
                    impl.updateRememberedValue(remembered)
                }
                impl.end(false)
                val element = remembered as IndicationElement
                // Ends the outer branch group opened at the top, after the inner remember group
                // was ended; the order is the reverse of opening.
                impl.end(false)
                return element
            }
            1 -> {
                // Tracks press interactions on the source through a pointer input block.
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(-102778667)
                impl.startReplaceableGroup(773894976)
                impl.startReplaceableGroup(-492369756)
                val slot = impl.rememberedValue()
                // The coroutine scope is created once, stored in a holder in this slot and reused
                // on later passes, so the gesture block always receives the same scope.
                val holder = if (slot == empty) ComposeOutlines.rememberScopeHolder(
                    RuntimeHelpers.createCoroutineScope(EmptyCoroutineContext, impl), impl) else slot
                impl.end(false)
                val scope = (holder as ScopeHolder).scope
                var pressSlot = ComposeOutlines.endAndRemember(impl, false, -492369756)
                // The press state starts as null and is created only once; with the structural
                // policy, writing a value equal to the current one does not count as a change.
                if (pressSlot == empty) {
                    pressSlot = StateFactory.mutableStateOf(null, StateEqualityPolicy.STRUCTURAL)
                    impl.updateRememberedValue(pressSlot)
                }
                impl.end(false)
                val pressState = pressSlot as MutableValueState
                // Wrapping the callback in updated state lets anything holding the state read the
                // newest callback without being rebuilt when the caller passes a new lambda.
                val onPressUpdated = StateFactory.rememberUpdatedState(first as Function1<Any?, Any?>, impl)
                val source = second as MutableInteractionEvents
                impl.startReplaceableGroup(-585649902)
                // Kotlin's or on Booleans evaluates both sides, so both changed calls always run
                // and the slots they use stay aligned; the effect is rebuilt when either the press
                // state or the source changes.
                val changed = impl.changed(pressState) or impl.changed(source)
                var effectSlot = impl.rememberedValue()
                if (changed || effectSlot == empty) {
                    effectSlot = EffectLambda(11, pressState, source)
                    impl.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function1<Any?, Any?>
                impl.end(false)
                // The disposable effect is keyed on the source: a new source disposes the previous
                // effect and installs the current one.
                RuntimeHelpers.disposableEffect(source, effect, impl)
                // The gesture block gets the shared scope, the press state, the source and the
                // updated callback; the element built from it is returned as the whole modifier.
                val gestureBlock = PressGestureBlock(scope, pressState, source, onPressUpdated, null)
                val element = SuspendPointerInputElement(source, null, gestureBlock, 6)
                impl.end(false)
                return element
            }
            2 -> {
                // Animates towards the computed position and hands the animated value to the factory.
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(759876635)
                val targetCalculation = first as Function0<Any?>
                val springSpec = MagnifierDefaults.SPRING_SPEC
                var targetSlot = ComposeOutlines.startAndRemember(impl, -1589795249, -492369756)
                if (targetSlot == empty) {
                    // The target is a derived state over the captured calculation, created once
                    // and kept for the life of this slot.
                    targetSlot = StateFactory.derivedStateOf(targetCalculation)
                    impl.updateRememberedValue(targetSlot)
                }
                impl.end(false)
                val target = targetSlot as ValueState
                impl.startReplaceableGroup(-492369756)
                var animatedSlot = impl.rememberedValue()
                // The animated value is seeded from the target's current offset only when the slot
                // is empty; later target changes do not recreate it.
                if (animatedSlot == empty) {
                    val packed = (target.value as PackedOffset).packedValue
                    val initial = PackedOffset(packed)
                    val threshold = MagnifierDefaults.VISIBILITY_THRESHOLD
                    val thresholdOffset = PackedOffset(threshold)
                    val converter = MagnifierDefaults.CONVERTER
                    animatedSlot = AnimatedValue(initial, converter, thresholdOffset, 8)
                    impl.updateRememberedValue(animatedSlot)
                }
                impl.end(false)
                val animated = animatedSlot as AnimatedValue
                // Keyed on Unit, this effect is launched when the group enters composition and is
                // not restarted by recompositions; it receives the target and the animated value.
                RuntimeHelpers.launchedEffect(Unit, MagnifierAnimationBlock(target, animated, null), impl)
                val animationState = animated.state
                impl.end(false)
                val modifierFactory = second as Function1<Any?, Any?>
                impl.startReplaceableGroup(1714568984)
                val changed = impl.changed(animationState)
                var readerSlot = impl.rememberedValue()
                if (changed || readerSlot == empty) {
                    // The reader is rebuilt only when the animation state object changes, so the
                    // factory receives the same function across ordinary recompositions.
                    readerSlot = ValueReader(animationState, 4)
                    impl.updateRememberedValue(readerSlot)
                }
                val readValue = readerSlot as Function0<Any?>
                impl.end(false)
                // The factory receives a reader function instead of the current value, and its
                // result is returned as is.
                val result = modifierFactory.invoke(readValue) as Modifier
                impl.end(false)
                return result
            }
            7 -> {
                val impl = composer as ActiveComposer
                val slot = ComposeOutlines.startAndRemember(impl, 1587470550, 989922041)
                // The interaction source is remembered in this slot and created only when the slot
                // is empty, so the clickable keeps one source across passes.
                val source = (if (slot == empty) ComposeOutlines.rememberInteractionSource(impl) else slot) as MutableInteractionEvents
                impl.end(false)
                val onClick = first as Function1<Any?, Any?>
                val item = second as CharityItem
                // The click is chained onto the incoming modifier; ItemClickAction holds onClick
                // and the charity item from the second capture.
                val clickable = FoundationModifiers.clickableWithSource(modifier, source, null, false, null,
                    ItemClickAction(onClick, item, 1), 28)
                impl.end(false)
                return clickable
            }
            else -> {
                val impl = composer as ActiveComposer
                val slot = ComposeOutlines.startAndRemember(impl, 1587470550, 989922041)
                val source = (if (slot == empty) ComposeOutlines.rememberInteractionSource(impl) else slot) as MutableInteractionEvents
                impl.end(false)
                val onClick = first as Function1<Any?, Any?>
                val reward = second as SpecialReward
                // Same steps as variant 7, but for a special reward and through a CapturedAction
                // that holds onClick and the reward.
                val clickable = FoundationModifiers.clickableWithSource(modifier, source, null, false, null,
                    CapturedAction(20, onClick, reward), 28)
                impl.end(false)
                return clickable
            }
        }
    }

    /**
     * Draws a card body for variants 5, 8 and 11–15; when called from invoke only variant 15
     * reaches the final else. Variants 5 and 12 delegate, and the others apply the skip rule, then
     * emit column, box or row nodes directly on the composer and end each layout after its
     * children. The locals declared first are shared by the branches; s1, state and integer1 are
     * written only inside variants 14 and 8.
     */
    fun renderCard(scope: CardScope, composer: Composer, flags: Int) {
        val empty = ComposerEmpty.VALUE
        val integer = 0
        val base = EmptyModifier.INSTANCE
        // s1 holds the refund message of variant 14 and keeps its initial value unless a
        // payment-state branch assigns it.
        var s1 = ""
        val start = Alignments.START
        val second = secondCapture
        val first = firstCapture
        var state: PaymentState? = null
        var integer1: Int? = null
        when (variant) {
            5 -> {
                renderCharityItemCard(scope, composer, flags)
                return
            }
            8 -> {
                // Only the bits under mask 0x51 are compared with 16. Example: flags 16 gives 16
                // and the pass is skipped when the composer allows it; flags 17 gives 17, so the
                // card always recomposes.
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The column has padding 16 on all sides and fills the width.
                val padded = LayoutModifiers.paddingAll(base, 16f)
                val fillWidth = SizeModifiers.FILL_WIDTH
                val columnModifier = padded.then(fillWidth)
                val viewModel = first as ResultViewModel
                val extraContent = second as ResultContent?
                val impl = composer as ActiveComposer
                // Emits a column node by hand: start a group, compute the measure policy, then
                // start a second group in which the node is created on first insert or reused
                // afterwards.
                impl.startReplaceableGroup(-483455358)
                val policy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = UiNodeOperations.CONSTRUCTOR
                val content = LayoutMaterializers.materializerOf(columnModifier)
                // The applier check runs before startReusableNode, so no node is started for a
                // composer whose applier is not a NodeApplier.
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // Inserting means this position is being composed for the first time, so a node is
                // built from the constructor; otherwise the existing node is reused and only its
                // values are updated.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.setNodeValue(impl, policy, UiNodeOperations.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(impl, locals, UiNodeOperations.SET_LOCALS)
                val setKeyHash = UiNodeOperations.SET_KEY_HASH
                // The key hash is written on insert, or when the stored value differs from the
                // current compound key; an unchanged node skips this write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // The materializer applies the column modifier to the node before the children
                // below are emitted into it.
                ComposeOutlines.materializeContentWith(impl, content, impl, integer, 2058660585)
                // A non-zero custom title replaces the default one.
                val current = viewModel.content
                val titleRes: Number?
                if (current != null && current.customTitleRes == 0) {
                    titleRes = current.titleRes
                } else if (current != null) {
                    titleRes = current.customTitleRes
                } else {
                    titleRes = null
                }
                // Each optional text sits in its own group with a fixed key, so showing or hiding
                // it does not shift the slots of the texts after it.
                impl.startReplaceableGroup(720812871)
                if (titleRes != null) {
                    val intValue = titleRes.toInt()
                    val headline = TextStyles.HEADLINE
                    TextComponent.text(RuntimeHelpers.stringResource(intValue, impl), fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headline, impl, 48, 1572864, 65532)
                }
                impl.end(false)
                val extraTitleRes: Number?
                if (extraContent != null) {
                    extraTitleRes = extraContent.titleRes
                } else {
                    extraTitleRes = null
                }
                impl.startReplaceableGroup(720823751)
                if (extraTitleRes != null) {
                    val intValue = extraTitleRes.toInt()
                    val headline = TextStyles.HEADLINE
                    TextComponent.text(RuntimeHelpers.stringResource(intValue, impl), fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, headline, impl, 48, 1572864, 65532)
                }
                impl.end(false)
                val currentMessages = viewModel.content
                val messages: List<*>?
                if (currentMessages != null) {
                    messages = currentMessages.messageRes
                } else {
                    messages = null
                }
                impl.startReplaceableGroup(720834956)
                // Message ids are resolved one by one and concatenated with no separator. Example:
                // two ids whose strings are "A" and "B" produce "AB".
                if (messages != null) {
                    impl.startReplaceableGroup(720837013)
                    var text = ""
                    for (number in messages as List<Number>) {
                        val part = RuntimeHelpers.stringResource(number.toInt(), impl)
                        text = text + part
                    }
                    impl.end(false)
                    TextComponent.text(text,
                        LayoutModifiers.paddingOrDefault(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                            .then(SizeModifiers.FILL_WIDTH), 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, TextStyles.BODY, impl, 48, 1572864, 65532)
                }
                impl.end(false)
                val extraMessages: List<*>?
                if (extraContent != null) {
                    extraMessages = extraContent.messageRes
                } else {
                    extraMessages = null
                }
                impl.startReplaceableGroup(720851052)
                // Extra messages are joined the same way and shown under the view model's messages
                // with the same padding and style.
                if (extraMessages != null) {
                    impl.startReplaceableGroup(720853109)
                    var text = ""
                    for (number in extraMessages as List<Number>) {
                        val part = RuntimeHelpers.stringResource(number.toInt(), impl)
                        text = text + part
                    }
                    impl.end(false)
                    TextComponent.text(text,
                        LayoutModifiers.paddingOrDefault(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                            .then(SizeModifiers.FILL_WIDTH), 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, TextStyles.BODY, impl, 48, 1572864, 65532)
                }
                impl.end(false)
                impl.startReplaceableGroup(720866323)
                val currentButton = viewModel.content
                // The button needs the visible flag and a non-null text id; integer1 takes that id
                // just before the !! unwraps it.
                if (currentButton != null && currentButton.buttonVisible && currentButton?.buttonTextRes != null) {
                    if (currentButton != null) {
                        integer1 = currentButton.buttonTextRes
                    }
                    // The same view model backs both share buttons; they differ only in the
                    // ResultAction index they pass.
                    ShareButtons.actionButton(integer1!!, 0, impl, ResultAction(viewModel, 0))
                }
                impl.end(false)
                val currentInstagram = viewModel.content
                if (currentInstagram != null && currentInstagram.instagramVisible) {
                    // The second share button also requires a non-empty link in the repository
                    // settings, so a null or empty link hides it even when its visible flag is
                    // set.
                    val instagramUrl = viewModel.repository.settings().instagramUrl
                    if (instagramUrl != null && instagramUrl.length != 0) {
                        ShareButtons.instagramButton(ResultAction(viewModel, 1), impl, 0)
                    }
                }
                // Ends the column layout after all its children have been emitted.
                ComposeOutlines.endLayout(impl, false, true, false, false)
                return
            }
            11 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The box starts from the captured modifier, fills the width and wraps its
                // content.
                val boxModifier = SizeModifiers.wrapContentSize((first as Modifier)
                    .then(SizeModifiers.FILL_WIDTH))
                val compositionResult = second as CompositionResult
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(733328855)
                val policy = BoxLayout.boxMeasurePolicy(Alignments.TOP_START, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = UiNodeOperations.CONSTRUCTOR
                val content = LayoutMaterializers.materializerOf(boxModifier)
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.setNodeValue(impl, policy, UiNodeOperations.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(impl, locals, UiNodeOperations.SET_LOCALS)
                val setKeyHash = UiNodeOperations.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeContentWith(impl, content, impl, integer, 2058660585)
                val boxScope = BoxScopeImpl.INSTANCE
                val fillSize = SizeModifiers.FILL_SIZE
                // The composition stays null until it has loaded.
                CardVisuals.animation((compositionResult as CompositionResultState).value as AnimationComposition?, fillSize, false, false, 0.0f, Int.MAX_VALUE, false, false,
                    false, null, false, false, null, null, false, false, null, false, null, impl, 1572920, 0, 0,
                    2097084)
                // The label is centered in the box and, being emitted after the animation, is
                // drawn on top of it.
                val labelModifier = boxScope.align(base, Alignments.CENTER)
                val label = RuntimeHelpers.stringResource(2132017224, impl)
                // The label uses 32 sp in the display family with the light text color.
                val fontSize = RuntimeHelpers.sp(32)
                val displayFamily = FontStyles.DISPLAY_FAMILY
                val lightText = ColorTokens.TEXT_LIGHT
                TextComponent.text(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextAppearance(lightText, fontSize, null, displayFamily, 0L, 0, 0L, 16777180), impl, 0, 0, 65532)
                ComposeOutlines.endLayout(impl, false, true, false, false)
                return
            }
            12 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The whole card is delegated to invitationCard with the order data, the captured
                // callback and the flag true.
                CommonComponents.invitationCard(first as OrderDataForInvitation, second as Function0<Any?>, true, composer, 392)
                return
            }
            13 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                val centerArrangement = Arrangements.CENTER
                // The column centers its children both vertically and horizontally and fills the
                // width.
                val columnModifier = LayoutModifiers.paddingOrDefault(base, 0.0f, 16f, 0.0f, 24f, 5)
                    .then(SizeModifiers.FILL_WIDTH)
                val order = first as Order?
                val onRatingChanged = second as Function1<Any?, Any?>
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(-483455358)
                val policy = ColumnLayout.columnMeasurePolicy(centerArrangement, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = UiNodeOperations.CONSTRUCTOR
                val content = LayoutMaterializers.materializerOf(columnModifier)
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.setNodeValue(impl, policy, UiNodeOperations.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(impl, locals, UiNodeOperations.SET_LOCALS)
                val setKeyHash = UiNodeOperations.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeContentWith(impl, content, impl, integer, 2058660585)
                val heading = RuntimeHelpers.stringResource(2132018708, impl)
                val subtitle = TextStyles.SUBTITLE
                TextComponent.text(heading, LayoutModifiers.paddingOrDefault(base, 0.0f, 0.0f, 0.0f, 10f, 7), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitle, impl, 48, 1572864, 65532)
                impl.startReplaceableGroup(2107774652)
                var ratingSlot = impl.rememberedValue()
                if (ratingSlot == empty) {
                    // Starts from the order's existing rating, or 0 when there is none.
                    val initialRating = order?.overallRating ?: 0
                    // The rating state is remembered without keys, so a different order captured
                    // on a later pass does not reset it; only its starting value comes from the
                    // order.
                    ratingSlot = StateFactory.mutableStateOf(initialRating, StateEqualityPolicy.STRUCTURAL)
                    impl.updateRememberedValue(ratingSlot)
                }
                val ratingState = ratingSlot as MutableValueState
                impl.end(false)
                // Reading the state's value here makes this group recompose whenever the rating
                // held in the state changes.
                val rating = (ratingState.value as Number).toInt()
                val starColor = ColorTokens.SURFACE
                // RatingChange receives the order, the rating state and the captured callback;
                // both star colors use the SURFACE token.
                RatingBars.ratingBar(null, rating, starColor, starColor, RatingChange(order, ratingState, onRatingChanged, 3), impl, 3456, 1)
                ComposeOutlines.endLayout(impl, false, true, false, false)
                return
            }
            14 -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val f1 = 24f
                val columnModifier = LayoutModifiers.paddingAll(base, f1)
                val order = first as Order?
                val onHelp = second as Function0<Any?>
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(-483455358)
                val policy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val constructor = UiNodeOperations.CONSTRUCTOR
                val content = LayoutMaterializers.materializerOf(columnModifier)
                if (impl.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.setNodeValue(impl, policy, UiNodeOperations.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(impl, locals, UiNodeOperations.SET_LOCALS)
                val setKeyHash = UiNodeOperations.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.materializeContentWith(impl, content, impl, integer, 2058660585)
                // Picks one of two title strings by whether the order state is CANCELLED; a null
                // order compares as not cancelled.
                TextComponent.text(if (order?.state == OrderState.CANCELLED)
                    ComposeOutlines.groupedString(impl, 333663453, 2132018789, impl, false)
                else
                    ComposeOutlines.groupedString(impl, 333774805, 2132018856, impl, false), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, TextStyles.TITLE, impl, 0, 1572864, 65534)
                LayoutModifiers.spacer(SizeModifiers.fixedSize(base, 8f), impl)
                impl.startReplaceableGroup(-1409787781)
                if (order != null) {
                    // state stays null for a null order or a null payment state, which leads to
                    // the generic message below.
                    state = order.paymentState
                }
                // Refund message depends on the payment state and on who cancelled.
                val stateIndex: Int
                if (state == null) {
                    stateIndex = -1
                } else {
                    // ORDINAL_MAP turns the enum ordinal into the index tested below: -1 and 1–4
                    // are handled, and any other index, 0 included, starts and ends its own group
                    // and then throws NoWhenBranchMatchedException.
                    stateIndex = PaymentStateMapping.ORDINAL_MAP[state.ordinal]
                }
                if (stateIndex != -1) {
                    if (stateIndex != 1) {
                        if (stateIndex != 2) {
                            // Each branch starts a group with its own key before reading strings,
                            // so switching branches replaces that group's slots instead of
                            // mismatching them.
                            if (stateIndex != 3) {
                                if (stateIndex != 4) {
                                    impl.startReplaceableGroup(2038624914)
                                    impl.end(false)
                                    throw NoWhenBranchMatchedException()
                                }
                                // Index 4 leaves s1 as it was initialized before drawing it.
                                impl.startReplaceableGroup(-1222748436)
                                impl.end(false)
                            } else {
                                impl.startReplaceableGroup(-1223062495)
                                // Index 3 picks between two fixed texts by whether the store is
                                // the cancelling entity.
                                s1 = if (order?.cancellingEntity == CancellingEntity.STORE)
                                    ComposeOutlines.groupedString(impl, -1223001022, 2132018763, impl, false)
                                else
                                    ComposeOutlines.groupedString(impl, -1222885981, 2132018764, impl, false)
                                impl.end(false)
                            }
                        } else {
                            impl.startReplaceableGroup(-1223544731)
                            // Index 2 formats the expected bank days into one of two texts chosen
                            // by the cancelling entity; with a null order the argument passed is
                            // null.
                            if (order?.cancellingEntity == CancellingEntity.STORE) {
                                impl.startReplaceableGroup(-1223485676)
                                s1 = RuntimeHelpers.formattedStringResource(2132018756, arrayOf<Any?>(order?.expectedBankDays), impl)
                                impl.end(false)
                            } else {
                                impl.startReplaceableGroup(-1223293259)
                                s1 = RuntimeHelpers.formattedStringResource(2132018757, arrayOf<Any?>(order?.expectedBankDays), impl)
                                impl.end(false)
                            }
                            impl.end(false)
                        }
                    } else {
                        impl.startReplaceableGroup(-1224035523)
                        // Index 1 does the same with another pair of texts and the same bank-days
                        // argument.
                        if (order?.cancellingEntity == CancellingEntity.STORE) {
                            impl.startReplaceableGroup(-1223976592)
                            s1 = RuntimeHelpers.formattedStringResource(2132018759, arrayOf<Any?>(order?.expectedBankDays), impl)
                            impl.end(false)
                        } else {
                            impl.startReplaceableGroup(-1223780207)
                            s1 = RuntimeHelpers.formattedStringResource(2132018760, arrayOf<Any?>(order?.expectedBankDays), impl)
                            impl.end(false)
                        }
                        impl.end(false)
                    }
                } else {
                    // Without a payment state the generic text is used.
                    s1 = ComposeOutlines.groupedString(impl, 2038767181, 2132018731, impl, false)
                }
                impl.end(false)
                TextComponent.text(s1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.BODY, impl,
                    0, 1572864, 65534)
                LayoutModifiers.spacer(SizeModifiers.fixedHeight(base, f1)
                    .then(SizeModifiers.FILL_WIDTH), impl)
                impl.startReplaceableGroup(-127762197)
                val changed = impl.changed(onHelp)
                val helpSlot = impl.rememberedValue()
                // The help callback is remembered and rebuilt only when onHelp changes, so the
                // help button receives the same function across passes.
                val onHelpClick = (if (changed || helpSlot == empty) UiHelpers.rememberCallback(3, onHelp, impl) else helpSlot) as Function0<Any?>
                impl.end(false)
                OrderComponents.helpButton(order, onHelpClick, impl, 8)
                ComposeOutlines.endLayout(impl, false, true, false, false)
                return
            }
            else -> {
                if ((flags and 0x51) == 16) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // f1 (12) is reused as the row padding, the spacer size and the badge's corner
                // radius and horizontal padding.
                val f1 = 12f
                val rowModifier = LayoutModifiers.paddingAll(base, f1)
                    .then(SizeModifiers.FILL_WIDTH)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val onIconClick = first as Function0<Any?>
                val method = second as SavedPaymentMethod
                val impl = composer as ActiveComposer
                impl.startReplaceableGroup(693286680)
                val startArrangement = Arrangements.START
                val rowPolicy = RowLayout.rowMeasurePolicy(startArrangement, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap()
                val constructor = UiNodeOperations.CONSTRUCTOR
                val rowContent = LayoutMaterializers.materializerOf(rowModifier)
                val hasApplier = impl.applier is NodeApplier
                if (!hasApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = UiNodeOperations.SET_MEASURE_POLICY
                RuntimeHelpers.setNodeValue(impl, rowPolicy, setMeasurePolicy)
                val setLocals = UiNodeOperations.SET_LOCALS
                RuntimeHelpers.setNodeValue(impl, rowLocals, setLocals)
                val setKeyHash = UiNodeOperations.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    ComposeOutlines.applyKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                ComposeOutlines.materializeContentWith(impl, rowContent, impl, integer, 2058660585)
                FoundationModifiers.image(RuntimeHelpers.painterResource(2131231362, impl), null, null, null, null, 0.0f, null, impl,
                    56, 124)
                LayoutModifiers.spacer(SizeModifiers.fixedSize(base, 8f), impl)
                if (!(1.0f > 0.0)) {
                    val message = TextJoin.join("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // Weight 1 with fill makes the inner row take the width left in the outer row
                // after the image, spacer and trailing icon.
                val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                impl.startReplaceableGroup(693286680)
                val innerPolicy = RowLayout.rowMeasurePolicy(startArrangement, centerVertically, impl)
                impl.startReplaceableGroup(-1323940314)
                val innerKeyHash = impl.compoundKeyHash
                val innerLocals = impl.currentCompositionLocalMap()
                // The inner row is emitted with the same node sequence as the outer row, reusing
                // its constructor and the applier check made once in hasApplier.
                val innerContent = LayoutMaterializers.materializerOf(weightElement)
                if (!hasApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.setNodeValue(impl, innerPolicy, setMeasurePolicy)
                RuntimeHelpers.setNodeValue(impl, innerLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                    ComposeOutlines.applyKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                ComposeOutlines.materializeContentWith(impl, innerContent, impl, integer, 2058660585)
                // Accessibility text uses the last four characters of the displayed value when available.
                val lastDigits: String?
                if (method.displayValue.length >= 4) {
                    // Example: a display value "ABCD1234" has 8 characters and gives "1234"; a
                    // value of 3 characters uses the card identifier instead.
                    lastDigits = method.displayValue.substring(method.displayValue.length - 4)
                } else {
                    lastDigits = method.cardIdentifier
                }
                // The description is formatted on every pass, but the semantics block below is
                // rebuilt only when the formatted text changes.
                val cardDescription = RuntimeHelpers.formattedStringResource(2132019362, arrayOf<Any?>(lastDigits), impl)
                val displayValue = method.displayValue
                val bodyStyle = TextStyles.BODY
                impl.startReplaceableGroup(-1340917522)
                val changed = impl.changed(cardDescription)
                var semanticsSlot = impl.rememberedValue()
                if (changed || semanticsSlot == empty) {
                    semanticsSlot = SemanticsLambda(cardDescription, 10)
                    impl.updateRememberedValue(semanticsSlot)
                }
                val applySemantics = semanticsSlot as Function1<Any?, Any?>
                impl.end(false)
                // The remembered semantics block is attached to the text that shows the full
                // display value.
                TextComponent.text(displayValue, SemanticsModifiers.semantics(base, false, applySemantics), 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, bodyStyle, impl, 0, 1572864, 65532)
                LayoutModifiers.spacer(SizeModifiers.fixedSize(base, f1), impl)
                // Only an EXPIRED card gets the badge: the label on a rounded WARNING background
                // with padding values 12, 2, 12, 2.
                if (method.cardStatus == CardStatus.EXPIRED) {
                    val expiredLabel = RuntimeHelpers.stringResource(2132017466, impl)
                    val badgeBackground = FoundationModifiers.background(base, ColorTokens.WARNING, ShapeFactory.rounded(f1))
                    val f3 = 2f
                    TextComponent.text(expiredLabel, LayoutModifiers.paddingEach(badgeBackground, f1, f3, f1, f3), 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 0, 1572864, 65532)
                }
                // This endLayout ends the inner weighted row, so the icon emitted next sits in the
                // outer row after it.
                ComposeOutlines.endLayout(impl, false, true, false, false)
                val icon = RuntimeHelpers.painterResource(2131231657, impl)
                val iconDescription = RuntimeHelpers.stringResource(2132019356, impl)
                val role = SemanticRole(0)
                impl.startReplaceableGroup(-2030148524)
                val iconChanged = impl.changed(onIconClick)
                val iconSlot = impl.rememberedValue()
                // The icon's click callback is remembered and rebuilt only when onIconClick
                // changes.
                val onIconPressed = (if (iconChanged || iconSlot == empty) UiHelpers.rememberCallback(23, onIconClick, impl) else iconSlot) as Function0<Any?>
                impl.end(false)
                // The icon is clickable with the given role and has a content description, unlike
                // the leading image.
                FoundationModifiers.image(icon, iconDescription,
                    FoundationModifiers.clickableWithRole(base, false, role, onIconPressed, 3), null, null, 0.0f, null, impl,
                    8, 120)
                // Ends the outer row.
                ComposeOutlines.endLayout(impl, false, true, false, false)
                return
            }
        }
    }

    /**
     * Fills a scaffold body with a lazy column, for variant 4 and for any other variant, which
     * invoke sends here only as 9. Both branches fold the padding's change bits into the flags
     * before the skip test: when the caller left the bits under 0xe at zero, 4 is added if the
     * padding changed and 2 if it did not.
     */
    fun renderScaffoldContent(paddingValues: ContentPadding, composer: Composer, changed: Int) {
        val base = EmptyModifier.INSTANCE
        val second = secondCapture
        val first = firstCapture
        val i3 = 2
        when (variant) {
            4 -> {
                // Example: changed 16 with unchanged padding becomes 18, and 18 and 0x5b is 18, so
                // the pass may skip; with changed padding it becomes 20, 20 and 0x5b is 16, and
                // the list recomposes.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as ActiveComposer).changed(paddingValues)) 4 else i3) else changed) and 0x5b) == 18) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Variant 4 applies the padding as a modifier on the list, and the list content
                // receives the captured state and activity.
                LazyLists.lazyColumn(LayoutModifiers.paddingValues(base, paddingValues), null, null, false, null, null, null, false,
                    ListContent(13, first as ValueState, second as Activity), composer, 0, 254)
                return
            }
            else -> {
                var flags = changed
                if ((flags and 0xe) == 0) {
                    // Same folding as variant 4, kept in flags because the result is reused for
                    // the list's own flags below.
                    flags = flags or (if ((composer as ActiveComposer).changed(paddingValues)) 4 else i3)
                }
                if ((flags and 0x5b) == 18) {
                    val impl = composer as ActiveComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Variant 9 passes the padding to the list as content padding instead, on a
                // SURFACE background that fills the size.
                LazyLists.lazyColumn(FoundationModifiers.background(base, ColorTokens.SURFACE, RectangleShapes.RECTANGLE)
                    .then(SizeModifiers.FILL_SIZE), null, paddingValues, false, null, null, null, false,
                    ListContent(18, first as ResultScreenState, second as ResultViewModel), composer, ((flags shl 6) and 0x380) or 6, 250)
                return
            }
        }
    }

    /**
     * Lays out a charity item row: a centered box holding a background image and the circular
     * logo, then a column with name, subtitle and an optional item count. It uses the same skip
     * rule as renderCard and emits three layout nodes by hand. The box is ended right after its
     * two images, and the column and then the row are ended at the end.
     */
    private fun renderCharityItemCard(scope: CardScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16) {
            val impl = composer as ActiveComposer
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val card = firstCapture as Modifier
        // The row starts from the captured card modifier with 112 as a height bound and aligns its
        // children to the top.
        val rowModifier = SizeModifiers.minHeightWithDefaults(card, 0.0f, 112f, 1)
        val item = secondCapture as CharityItem
        val impl = composer as ActiveComposer
        impl.startReplaceableGroup(693286680)
        val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.START, Alignments.TOP, impl)
        impl.startReplaceableGroup(-1323940314)
        val rowKeyHash = impl.compoundKeyHash
        val rowLocals = impl.currentCompositionLocalMap()
        val constructor = UiNodeOperations.CONSTRUCTOR
        val rowContent = LayoutMaterializers.materializerOf(rowModifier)
        val hasApplier = impl.applier is NodeApplier
        if (!hasApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = UiNodeOperations.SET_MEASURE_POLICY
        RuntimeHelpers.setNodeValue(impl, rowPolicy, setMeasurePolicy)
        val setLocals = UiNodeOperations.SET_LOCALS
        RuntimeHelpers.setNodeValue(impl, rowLocals, setLocals)
        val setKeyHash = UiNodeOperations.SET_KEY_HASH
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
            ComposeOutlines.applyKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
        }
        ComposeOutlines.materializeContent(0, rowContent, NodeUpdater(impl), impl, 2058660585)
        val center = Alignments.CENTER
        impl.startReplaceableGroup(733328855)
        val empty = EmptyModifier.INSTANCE
        // The box centers its children, so the logo is drawn centered over the background image.
        val boxPolicy = BoxLayout.boxMeasurePolicy(center, false, impl)
        impl.startReplaceableGroup(-1323940314)
        val boxKeyHash = impl.compoundKeyHash
        val boxLocals = impl.currentCompositionLocalMap()
        val boxContent = LayoutMaterializers.materializerOf(empty)
        if (!hasApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        RuntimeHelpers.setNodeValue(impl, boxPolicy, setMeasurePolicy)
        RuntimeHelpers.setNodeValue(impl, boxLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
            ComposeOutlines.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
        }
        ComposeOutlines.materializeContent(0, boxContent, NodeUpdater(impl), impl, 2058660585)
        FoundationModifiers.image(RuntimeHelpers.painterResource(2131231425, impl), null, null, null, null, 0.0f, null, impl, 56, 124)
        // The logo chain pads the card modifier by 20, clips it to a circle, sizes it to 50 and
        // adds a SURFACE background; the clip comes before the background, so the background is
        // drawn inside the circle.
        val logoModifier = FoundationModifiers.background(SizeModifiers.fixedSize(DrawModifiers.clip(LayoutModifiers.paddingOrDefault(card,
            0.0f, 0.0f, 20f, 0.0f, 11), ShapeFactory.CIRCLE), 50f), ColorTokens.SURFACE, RectangleShapes.RECTANGLE)
        val currentUrl = item.logoPicture.currentUrl
        val imageScale = ContentScales.IMAGE_SCALE
        CommonComponents.remoteImage(currentUrl, logoModifier, null, RuntimeHelpers.painterResource(2131231155, impl), null, imageScale, impl, 32816, 6, 64488)
        ComposeOutlines.endLayout(impl, false, true, false, false)
        // The text column fills the remaining width with padding 16 on three sides and centers its
        // texts vertically.
        val fullWidth = SizeModifiers.fillWidthFraction(card, 1.0f)
        val f2 = 16f
        val textColumnModifier = LayoutModifiers.paddingOrDefault(fullWidth, 0.0f, f2, f2, f2, 1)
        val centerArrangement = Arrangements.CENTER
        impl.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnLayout.columnMeasurePolicy(centerArrangement, Alignments.START, impl)
        impl.startReplaceableGroup(-1323940314)
        val columnKeyHash = impl.compoundKeyHash
        val columnLocals = impl.currentCompositionLocalMap()
        val columnContent = LayoutMaterializers.materializerOf(textColumnModifier)
        if (!hasApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        RuntimeHelpers.setNodeValue(impl, columnPolicy, setMeasurePolicy)
        RuntimeHelpers.setNodeValue(impl, columnLocals, setLocals)
        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
            ComposeOutlines.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
        }
        ComposeOutlines.materializeContent(0, columnContent, NodeUpdater(impl), impl, 2058660585)
        val displayName = item.displayName
        val titleStyle = FontStyles.TITLE
        val textColor = ColorTokens.TEXT_PRIMARY
        TextComponent.text(displayName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
            TextAppearance.copyOf(0, 16777214, textColor, 0L, 0L, 0L, null, titleStyle, null, null, null, null), impl, 0, 3120, 55294)
        val subtitleModifier = LayoutModifiers.paddingSymmetric(card, 0.0f, 2f, 1)
        // The subtitle is computed by CardVisuals from the item and drawn in the body style with
        // the primary text color.
        TextComponent.text(CardVisuals.charitySubtitle(item, impl), subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
            TextAppearance.copyOf(0, 16777214, textColor, 0L, 0L, 0L, null, FontStyles.BODY, null, null, null, null), impl, 0, 3120, 55292)
        // The count appears only when the products list has items. Quantities are summed as a Long
        // and then narrowed to Int, so a total above Int.MAX_VALUE wraps. Example: quantities 2
        // and 3 show 5.
        if (CollectionChecks.hasItems(item.information.products)) {
            LayoutModifiers.spacer(UiHelpers.gapModifier(empty), impl)
            var totalQuantity = 0L
            for (product in item.information.products) {
                totalQuantity += product.quantity
            }
            CountLabels.itemCount(null, totalQuantity.toInt(), impl, 0, 1)
        }
        // The first endLayout ends the text column, and the second ends the row started at the
        // top.
        ComposeOutlines.endLayout(impl, false, true, false, false)
        ComposeOutlines.endLayout(impl, false, true, false, false)
    }
}
