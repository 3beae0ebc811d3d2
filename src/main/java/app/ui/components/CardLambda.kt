/*
 * Draws one of three card layouts into a Compose column, picked by state, and connects the two
 * callbacks to its buttons and tap targets. invoke passes the scope, composer and change flags to
 * drawCard, which emits layout nodes step by step. For each Column or Row it opens groups, creates
 * or reuses a node, pushes in the measure policy, composition locals and key hash, and then emits
 * the children. Click handlers built from onClick and onSelect are mostly kept in the composition,
 * so later passes reuse them until the callback changes. Strings, dimensions and the image come
 * from resource ids.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as u_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.background
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.Composer as m_2
import androidx.compose.runtime.Composer as r_2
import actions.ClickHandler
import app.typography.ColorTokens
import app.typography.FontStyles
import app.typography.TextStyles
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import buttons.Buttons
import content.RowContent
import events.EventHandler
import gestures.GestureHandler
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.sp

/**
 * onClick drives the main action in each layout: the primary button in states 1 and 0, and the
 * outline button otherwise. onSelect drives the secondary action: the icon button in state 1, the
 * tappable link text in state 0, and the link button otherwise.
 */
class CardLambda(
    val onClick: () -> Unit,
    val onSelect: () -> Unit,
    state: Int
) : Lambda<Unit>(3), Function3<u_2, m_2, Int, Unit> {
    /**
     * Set once at construction. Only 1 and 0 have their own layouts; every other value, including
     * negatives, gets the third layout.
     */
    val state: Int

    init {
        this.state = state
    }

    /**
     * The arity of 3 in the Lambda base matches the scope, composer and change-flag parameters.
     * They are handed to drawCard unchanged, so all of the layout logic is there.
     */
    override operator fun invoke(
        p1: u_2,
        p2: m_2,
        p3: Int
    ) {
        drawCard(p1, p2, p3)
    }

    // This class is lowered Compose code, so composables are reached through a composable lambda
    // called with the composer passed in.
    @Suppress("UNCHECKED_CAST")
    private fun <T> composed(composer: m_2, block: @Composable () -> T): T = (block as (m_2, Int) -> T)(composer, 0)

    // Each state lays out a different card body inside a column
    fun drawCard(param1: u_2, composer: m_2, j: Int) {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written.
        // Comparing against it is how each remembered handler below gets built on the first
        // composition.
        val empty = m_2.Empty
        // This holds Alignment.Start, and every column policy in this class uses it. Column
        // children therefore line up at the start edge unless a modifier moves them, as the else
        // branch does for its buttons.
        val centerHorizontally = androidx.compose.ui.Alignment.Start
        val zero = 0
        // The bare Modifier companion, which starts every modifier chain below, so each chain
        // builds independently of the others.
        val modifier = androidx.compose.ui.Modifier
        when (state) {
            1 -> {
                // j carries change flags from the caller. The composer may skip only when j and
                // 0x51 equals 16: j = 16 gives 16 and qualifies, while j = 17 gives 17 and does
                // not. If it also reports skipping, the whole group is skipped and nothing is
                // emitted; otherwise the card is drawn in full. The other two branches use the
                // same test.
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The outer column's padding on all sides comes from a dimension resource read
                // through the composer, so it follows the current configuration.
                val columnModifier = modifier.padding(composed(composer) { androidx.compose.ui.res.dimensionResource(2131166095) })
                val impl = composer as r_2
                // This group key opens every column in this class, and -1323940314 opens the group
                // around each node. The keys must stay the same on every pass, or the composer
                // will not match this layout with the one it emitted before.
                impl.startReplaceableGroup(-483455358)
                val top = androidx.compose.foundation.layout.Arrangement.Top
                // columnMeasurePolicy is composable, so it is called through composed with the
                // composer. Children stack from the top and align to the start edge.
                val columnPolicy = composed(impl) { androidx.compose.foundation.layout.columnMeasurePolicy(top, centerHorizontally) }
                impl.startReplaceableGroup(-1323940314)
                // The hash and locals are read before the node starts, so they describe this
                // position in the composition. They are written into the node once it exists.
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val columnContent = androidx.compose.ui.layout.materializerOf(columnModifier)
                // The applier is checked once here, and the row and text-column checks below reuse
                // this result. If it is not an Applier, invalidApplier runs and a
                // NullPointerException is thrown before any node is emitted.
                val hasApplier = impl.applier is androidx.compose.runtime.Applier<*>
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                // A node is created only while the composer is inserting new content. On
                // recomposition the existing node is reused, so anything the node holds carries
                // over between passes.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                // Updater.set applies its setter only while inserting or when the value differs
                // from the remembered one. Writing the policy and locals on every pass therefore
                // costs nothing when they are unchanged.
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnPolicy, setPolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnLocals, setLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash goes to p9.i_2.B only on insertion or when the remembered value no
                // longer equals the current compound hash.
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                // This follows the outer column's node setup. The row and the primary button below
                // are emitted after it.
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                // The row gets bottom padding from a dimension resource and then fills the width.
                // Because padding comes first in the chain, the full width is measured inside the
                // padded bounds.
                val bottomPadded = modifier.padding(bottom = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166098) })
                val fillWidth = androidx.compose.ui.Modifier.fillMaxWidth()
                val rowModifier = bottomPadded.then(fillWidth)
                // Group key for the row. Its node is emitted with the same steps as the column,
                // using a policy that places children from the start edge and aligns them to the
                // top.
                impl.startReplaceableGroup(693286680)
                val rowPolicy = composed(impl) { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top) }
                impl.startReplaceableGroup(-1323940314)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowContent = androidx.compose.ui.layout.materializerOf(rowModifier)
                // Uses the applier result cached during the column setup instead of reading
                // impl.applier again.
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(rowPolicy, setPolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    p9.i_2.B(rowHash, impl, rowHash, setHash)
                }
                p9.i_2.D(impl, rowContent, impl, zero, 2058660585)
                val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The image is centered vertically in the row and fixed at a 64 dp square.
                // wrapContentSize ahead of size lets the square stay 64 dp even if the row hands
                // down larger minimum constraints.
                val imageModifier = with(rowScope) { modifier.align(centerVertically) }.wrapContentSize().size(androidx.compose.ui.unit.Dp(64f))
                composed(impl) {
                    // contentDescription is null, so accessibility services get no label for this
                    // image.
                    androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(2131231148), null, imageModifier)
                }
                // weight(1f, true) makes the text column take and fill whatever row width is left
                // beside the image and icon button. One dimension resource gives both the start
                // and the end padding.
                val textModifier = with(rowScope) {
                    modifier.align(centerVertically).padding(
                        start = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166107) },
                        end = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166107) }
                    ).then(fillWidth).weight(1f, true)
                }
                // A nested column for the title and subtitle, the third node in this branch. It is
                // emitted with the same keys and steps as the outer column.
                impl.startReplaceableGroup(-483455358)
                val textPolicy = composed(impl) { androidx.compose.foundation.layout.columnMeasurePolicy(top, centerHorizontally) }
                impl.startReplaceableGroup(-1323940314)
                val textHash = impl.compoundKeyHash
                val textLocals = impl.currentCompositionLocalMap
                val textContent = androidx.compose.ui.layout.materializerOf(textModifier)
                if (!hasApplier) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(textPolicy, setPolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(textLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != textHash) {
                    p9.i_2.B(textHash, impl, textHash, setHash)
                }
                p9.i_2.D(impl, textContent, impl, zero, 2058660585)
                val title = composed(impl) { androidx.compose.ui.res.stringResource(2132019159) }
                // The title's TextStyle is built here from just three values: 24 sp, the app font
                // family and the primary color token, converted to the ULong form that Color's
                // constructor takes.
                val titleSize = 24.sp
                val titleFont = FontStyles.fontFamily
                val titleColor = ColorTokens.primary
                composed(impl) { androidx.compose.material3.Text(
                    title,
                    style = androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.graphics.Color(titleColor.toULong()), fontSize = titleSize, fontFamily = titleFont)
                ) }
                // The subtitle's top gap reuses the dimension that pads the text column on both
                // sides. Its style is a copy of titleSmall with the secondary text color and start
                // alignment.
                val subtitleModifier = modifier.padding(top = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166107) })
                val subtitle = composed(impl) { androidx.compose.ui.res.stringResource(2132019158) }
                val subtitleStyle = TextStyles.titleSmall
                composed(impl) { androidx.compose.material3.Text(
                    subtitle, subtitleModifier,
                    style = subtitleStyle.copy(androidx.compose.ui.graphics.Color(ColorTokens.secondaryText.toULong()), textAlign = androidx.compose.ui.text.style.TextAlign.Start)
                ) }
                // One p9.i_2.E call follows the last child of each of the three layouts in this
                // branch, innermost first. This one comes after the subtitle, the next after the
                // icon button, and the last after the primary button.
                p9.i_2.E(impl, false, true, false, false)
                // The icon button is fixed at a 24 dp square.
                val iconModifier = modifier.size(androidx.compose.ui.unit.Dp(24f))
                // The onSelect handler is stored in the composition. A new EventHandler(21,
                // onSelect) is built only when the slot is still Composer.Empty or
                // changed(onSelect) reports a different lambda; otherwise the stored instance goes
                // to IconButton again. changed reads a slot itself, so it must stay ahead of
                // rememberedValue inside this group.
                impl.startReplaceableGroup(-823551187)
                val selectChanged = impl.changed(onSelect)
                var selectAction = impl.rememberedValue()
                if (selectChanged || selectAction == empty) {
                    selectAction = EventHandler(21, onSelect)
                    impl.updateRememberedValue(selectAction)
                }
                val iconClick = selectAction as Function0<*>
                impl.endReplaceableGroup()
                // The icon content is wrapped by composableLambda under a fixed key, so it keeps
                // the same place in the composition on every pass.
                composed(impl) { androidx.compose.material3.IconButton(
                    iconClick as () -> Unit, iconModifier,
                    content = androidx.compose.runtime.internal.composableLambda(impl, -1126919623, true, RowContent(rowScope, 23)) as @Composable () -> Unit
                ) }
                p9.i_2.E(impl, false, true, false, false)
                // onClick goes to the primary button directly rather than through a remembered
                // handler, and the button fills the outer column's width. The numeric arguments
                // are passed through to Buttons.PrimaryButton as they are.
                Buttons.PrimaryButton(0, 6, 28, null, impl, fillWidth, composed(impl) { androidx.compose.ui.res.stringResource(2132019157) }, onClick, false)
                // This is the third p9.i_2.E, after the outer column's last child.
                p9.i_2.E(impl, false, true, false, false)
            }
            0 -> {
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The surface color fills the whole column as a rectangle. It is used again below
                // as the button's content color.
                val surface = ColorTokens.surface
                val background = modifier.background(androidx.compose.ui.graphics.Color(surface.toULong()), androidx.compose.ui.graphics.RectangleShape)
                val impl = composer as r_2
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = composed(impl) { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally) }
                impl.startReplaceableGroup(-1323940314)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val columnContent = androidx.compose.ui.layout.materializerOf(background)
                // This branch checks the applier directly instead of caching the result, because
                // it emits only one node.
                if (impl.applier !is androidx.compose.runtime.Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                // 16 dp is the side inset for the title, message and button, and also the vertical
                // padding around the link text.
                val horizontalPadding = 16f
                // The title sits 32 dp from the top; the message and the divider use the 24 dp
                // spacing instead.
                val titleModifier = modifier.padding(start = androidx.compose.ui.unit.Dp(horizontalPadding), top = androidx.compose.ui.unit.Dp(32f), end = androidx.compose.ui.unit.Dp(horizontalPadding))
                composed(impl) { androidx.compose.material3.Text(
                    androidx.compose.ui.res.stringResource(2132017340), titleModifier,
                    style = TextStyles.headlineMedium
                ) }
                val spacing = 24f
                val messageModifier = modifier.padding(start = androidx.compose.ui.unit.Dp(horizontalPadding), top = androidx.compose.ui.unit.Dp(spacing), end = androidx.compose.ui.unit.Dp(horizontalPadding))
                composed(impl) { androidx.compose.material3.Text(
                    androidx.compose.ui.res.stringResource(2132017338), messageModifier,
                    style = TextStyles.captionLarge
                ) }
                // The divider is 1 dp thick in the divider color, with 24 dp of space above and
                // below it.
                composed(impl) { androidx.compose.material3.HorizontalDivider(modifier.padding(vertical = androidx.compose.ui.unit.Dp(spacing)), androidx.compose.ui.unit.Dp(1f), androidx.compose.ui.graphics.Color(ColorTokens.divider.toULong())) }
                val fillWidth = androidx.compose.ui.Modifier.fillMaxWidth()
                val buttonModifier = fillWidth.padding(horizontal = androidx.compose.ui.unit.Dp(horizontalPadding))
                val buttonText = composed(impl) { androidx.compose.ui.res.stringResource(2132017341) }
                // buttonColors takes the container, content, disabled container and disabled
                // content colors in that order. The enabled label is therefore drawn in the
                // surface color on the primary color.
                val colors = composed(impl) { androidx.compose.material3.ButtonDefaults.buttonColors(
                    androidx.compose.ui.graphics.Color(ColorTokens.primary.toULong()), androidx.compose.ui.graphics.Color(surface.toULong()), androidx.compose.ui.graphics.Color(ColorTokens.disabledContainer.toULong()), androidx.compose.ui.graphics.Color(ColorTokens.disabledContent.toULong())
                ) }
                // Uses the same remember rule as the icon handler in state 1, storing
                // ClickHandler(28, onClick) under its own group key.
                impl.startReplaceableGroup(-170637628)
                val clickChanged = impl.changed(onClick)
                var clickAction = impl.rememberedValue()
                if (clickChanged || clickAction == empty) {
                    clickAction = ClickHandler(28, onClick)
                    impl.updateRememberedValue(clickAction)
                }
                val buttonClick = clickAction as Function0<*>
                impl.endReplaceableGroup()
                // The remembered handler and the custom colors go to the primary button; the other
                // arguments are passed as given.
                Buttons.PrimaryButton(0, 6, 24, colors, impl, buttonModifier, buttonText, buttonClick, false)
                val linkBase = fillWidth.padding(vertical = androidx.compose.ui.unit.Dp(horizontalPadding))
                // The handler is built from onSelect on every pass and is not remembered.
                // pointerInput is keyed on Unit, so a change of key never restarts the gesture
                // block.
                val tapHandler = GestureHandler(7, onSelect)
                val linkModifier = linkBase.pointerInput(Unit, tapHandler)
                val linkText = composed(impl) { androidx.compose.ui.res.stringResource(2132017339) }
                val linkStyle = TextStyles.link
                // The link text is centered across the full width and drawn in the link style.
                composed(impl) { androidx.compose.material3.Text(
                    linkText, linkModifier, textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = linkStyle
                ) }
                // This branch opens a single layout, so one p9.i_2.E follows its last child.
                p9.i_2.E(impl, false, true, false, false)
            }
            else -> {
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fillWidth = androidx.compose.ui.Modifier.fillMaxWidth()
                // The column fills the width, takes only the height of its children, and is padded
                // on all sides by a dimension resource.
                val columnModifier = fillWidth.wrapContentHeight().padding(composed(composer) { androidx.compose.ui.res.dimensionResource(2131166098) })
                val impl = composer as r_2
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = composed(impl) { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally) }
                impl.startReplaceableGroup(-1323940314)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                val columnContent = androidx.compose.ui.layout.materializerOf(columnModifier)
                if (impl.applier !is androidx.compose.runtime.Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                val title = composed(impl) { androidx.compose.ui.res.stringResource(2132018186) }
                val titleStyle = TextStyles.menuLarge
                // The title fills the width so that its centered alignment spans the whole card.
                // Its style is menuLarge with the secondary text color.
                composed(impl) { androidx.compose.material3.Text(
                    title, fillWidth,
                    style = titleStyle.copy(androidx.compose.ui.graphics.Color(ColorTokens.secondaryText.toULong()), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                ) }
                val topPadding = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166098) }
                // The outline button is inset at start and end by one dimension and at the top by
                // another. HorizontalAlignElement then centers it in the column.
                val primaryModifier = fillWidth.padding(
                    start = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166099) }, top = topPadding, end = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166099) }
                )
                val center = androidx.compose.ui.Alignment.CenterHorizontally
                val primaryAligned = primaryModifier.then(HorizontalAlignElement(center))
                val primaryText = composed(impl) { androidx.compose.ui.res.stringResource(2132018185) }
                // The remember rule is written as a single expression here: ClickHandler(11,
                // onClick) is built and stored when onClick changed or the slot is empty, and
                // otherwise the stored value is reused. Either way the result is cast to
                // Function0.
                impl.startReplaceableGroup(432673136)
                val clickChanged = impl.changed(onClick)
                val clickAction = impl.rememberedValue()
                val primaryClick =
                    (if (clickChanged || clickAction == empty) ClickHandler(11, onClick).also { impl.updateRememberedValue(it) } else clickAction) as Function0<*>
                impl.endReplaceableGroup()
                Buttons.OutlineButton(primaryAligned, primaryText, null, false, primaryClick, impl, 0, 12)
                val secondaryModifier = fillWidth.padding(horizontal = composed(impl) { androidx.compose.ui.res.dimensionResource(2131166099) })
                    .then(HorizontalAlignElement(center))
                val secondaryText = composed(impl) { androidx.compose.ui.res.stringResource(2132018184) }
                val secondaryStyle = TextStyles.textButton
                // Same rule as the outline button, this time storing ClickHandler(12, onSelect)
                // under a separate group key.
                impl.startReplaceableGroup(432688433)
                val selectChanged = impl.changed(onSelect)
                val selectAction = impl.rememberedValue()
                val secondaryClick =
                    (if (selectChanged || selectAction == empty) ClickHandler(12, onSelect).also { impl.updateRememberedValue(it) } else selectAction) as Function0<*>
                impl.endReplaceableGroup()
                // The link button gets the side inset, centering and the text button style; 384
                // and 0 are passed as given.
                Buttons.LinkButton(secondaryModifier, secondaryText, secondaryStyle, secondaryClick, impl, 384, 0)
                // This is the only p9.i_2.E in this branch, after the column's last child.
                p9.i_2.E(impl, false, true, false, false)
            }
        }
    }
}
