package app.ui.components

import A0.C_2
import F.u_2
import H0.E_2
import R.O_2
import R.f3_2
import T.l_2
import T.m_2
import T.r_2
import actions.ClickHandler
import app.typography.ColorTokens
import app.typography.FontStyles
import app.typography.TextStyles
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import buttons.Buttons
import content.RowContent
import events.EventHandler
import gestures.GestureHandler
import kotlin.jvm.internal.Lambda
import l0.M_2

/**
 * Draws one of three card layouts picked by state, with onClick and onSelect wired to its buttons
 * or links.
 */
class CardLambda(
    val onClick: () -> Unit,
    val onSelect: () -> Unit,
    state: Int
) : Lambda<Unit>(3), Function3<u_2, m_2, Int, Unit> {
    val state: Int

    init {
        this.state = state
    }

    override operator fun invoke(
        p1: u_2,
        p2: m_2,
        p3: Int
    ) {
        // Delegates so that the body can return early from a single branch.
        drawCard(p1, p2, p3)
    }

    // Each state lays out a different card body inside a column
    fun drawCard(param1: u_2, composer: m_2, j: Int) {
        // Sentinel that the composer returns for a slot that holds no remembered value yet.
        val empty = l_2.a
        val centerHorizontally = f0.a_2.m
        val zero = 0
        val modifier = f0.l_2.a
        // State 1 draws an image card, state 0 draws a message panel on the surface color, and any
        // other value draws a centered pair of buttons.
        when (state) {
            1 -> {
                // Each branch checks whether it can skip for itself, because every branch returns
                // before it emits any group.
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val columnModifier = c_2.p(modifier, ra.e_2.s(2131166095, composer))
                val impl = composer as r_2
                impl.U(-483455358)
                val top = F.i_2.c
                val columnPolicy = F.t_2.a(top, centerHorizontally, impl)
                impl.U(-1323940314)
                val columnHash = impl.P
                val columnLocals = impl.p()
                val nodeFactory = A0.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
                // Checked once here and reused for the row and the inner column, since the applier
                // cannot change during this call.
                val hasApplier = impl.a is T.e_2<*>
                if (!hasApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                impl.X()
                // While inserting, a new node is created through the factory; otherwise the node
                // already in place is reused.
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.i0()
                }
                val setPolicy = A0.k_2.e
                T.t_2.f0(impl, columnPolicy, setPolicy)
                val setLocals = A0.k_2.d
                T.t_2.f0(impl, columnLocals, setLocals)
                val setHash = A0.k_2.f
                // The composite hash is written again only for a new node or when the stored value
                // differs, which avoids redundant updates.
                if (impl.O || impl.K() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                // Every node opened here must be closed by a matching E call below; there are
                // three nested levels in this branch.
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                val bottomPadded = c_2.t(modifier, 0f, 0f, 0f, ra.e_2.s(2131166098, impl), 7)
                val fillWidth = d_2.a
                val rowModifier = bottomPadded.c(fillWidth)
                impl.U(693286680)
                val rowPolicy = F.i0_2.a(F.i_2.a, f0.a_2.j, impl)
                impl.U(-1323940314)
                val rowHash = impl.P
                val rowLocals = impl.p()
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                if (!hasApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.i0()
                }
                T.t_2.f0(impl, rowPolicy, setPolicy)
                T.t_2.f0(impl, rowLocals, setLocals)
                if (impl.O || impl.K() != rowHash) {
                    p9.i_2.B(rowHash, impl, rowHash, setHash)
                }
                p9.i_2.D(impl, rowContent, impl, zero, 2058660585)
                val rowScope = F.k0_2.a
                val centerVertically = f0.a_2.k
                // The image is vertically centered inside the row and given a fixed size of 64.
                val imageModifier = d_2.k(d_2.p(rowScope.a(modifier, centerVertically), null, 3), 64f)
                androidx.compose.foundation.a_2.c(
                    T.t_2.V(2131231148, impl), null, imageModifier, null, null, 0f, null, impl, 56, 120
                )
                // The weight of 1 with fill set to true makes the text column take the space the
                // image and icon leave over.
                val textModifier = rowScope.b(
                    c_2.t(
                        rowScope.a(modifier, centerVertically), ra.e_2.s(2131166107, impl), 0f,
                        ra.e_2.s(2131166107, impl), 0f, 10
                    ).c(fillWidth), 1f, true
                )
                impl.U(-483455358)
                val textPolicy = F.t_2.a(top, centerHorizontally, impl)
                impl.U(-1323940314)
                val textHash = impl.P
                val textLocals = impl.p()
                val textContent = androidx.compose.ui.layout.a_2.j(textModifier)
                if (!hasApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.i0()
                }
                T.t_2.f0(impl, textPolicy, setPolicy)
                T.t_2.f0(impl, textLocals, setLocals)
                if (impl.O || impl.K() != textHash) {
                    p9.i_2.B(textHash, impl, textHash, setHash)
                }
                p9.i_2.D(impl, textContent, impl, zero, 2058660585)
                val title = T.t_2.m0(2132019159, impl)
                val titleSize = T.t_2.N(24)
                val titleFont = FontStyles.fontFamily
                val titleColor = ColorTokens.primary
                f3_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    E_2(titleColor, titleSize, null, titleFont, 0L, 0, 0L, 16777180), impl, 0, 0, 65534
                )
                val subtitleModifier = c_2.t(modifier, 0f, ra.e_2.s(2131166107, impl), 0f, 0f, 13)
                val subtitle = T.t_2.m0(2132019158, impl)
                val subtitleStyle = FontStyles.titleSmall
                f3_2.b(
                    subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    E_2.a(5, 16744446, ColorTokens.secondaryText, 0L, 0L, 0L, null, subtitleStyle, null, null, null, null),
                    impl, 0, 0, 65532
                )
                // Closes the inner text column before the icon is added to the same row.
                p9.i_2.E(impl, false, true, false, false)
                val iconModifier = d_2.k(modifier, 24f)
                impl.U(-823551187)
                // The handler is remembered and rebuilt only when onSelect changes or the slot is
                // still empty, so recomposition keeps the same lambda.
                val selectChanged = impl.g(onSelect)
                var selectAction = impl.K()
                if (selectChanged || selectAction == empty) {
                    selectAction = EventHandler(21, onSelect)
                    impl.f0(selectAction)
                }
                val iconClick = selectAction as Function0<*>
                impl.t(false)
                Fc.F_2.a(
                    iconClick, iconModifier, false, null, null,
                    T.t_2.y(impl, -1126919623, RowContent(rowScope, 23)), impl, 196656, 28
                )
                // Closes the row; the button that follows sits in the outer column.
                p9.i_2.E(impl, false, true, false, false)
                Buttons.PrimaryButton(0, 6, 28, null, impl, fillWidth, T.t_2.m0(2132019157, impl), onClick, false)
                // Closes the outer column that was opened for state 1.
                p9.i_2.E(impl, false, true, false, false)
            }
            0 -> {
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val surface = ColorTokens.surface
                val background = androidx.compose.foundation.a_2.e(modifier, surface, M_2.a)
                val impl = composer as r_2
                impl.U(-483455358)
                val columnPolicy = F.t_2.a(F.i_2.c, centerHorizontally, impl)
                impl.U(-1323940314)
                val columnHash = impl.P
                val columnLocals = impl.p()
                val nodeFactory = A0.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.j(background)
                if (impl.a !is T.e_2<*>) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.i0()
                }
                T.t_2.f0(impl, columnPolicy, A0.k_2.e)
                T.t_2.f0(impl, columnLocals, A0.k_2.d)
                val setHash = A0.k_2.f
                if (impl.O || impl.K() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                val horizontalPadding = 16f
                // Horizontal padding of 16 on both sides plus a top gap of 32; the bottom stays at
                // 0.
                val titleModifier = c_2.t(modifier, horizontalPadding, 32f, horizontalPadding, 0f, 8)
                f3_2.b(
                    T.t_2.m0(2132017340, impl), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, TextStyles.headlineMedium, impl, 0, 1572864, 65532
                )
                val spacing = 24f
                val messageModifier = c_2.t(modifier, horizontalPadding, spacing, horizontalPadding, 0f, 8)
                f3_2.b(
                    T.t_2.m0(2132017338, impl), messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, TextStyles.captionLarge, impl, 0, 1572864, 65532
                )
                // Divider of thickness 1, with vertical padding equal to the 24 spacing above it.
                a9.a_2.g(c_2.r(modifier, 0f, spacing, 1), 1f, ColorTokens.divider, impl, 438, 0)
                val fillWidth = d_2.a
                val buttonModifier = c_2.r(fillWidth, horizontalPadding, 0f, 2)
                val buttonText = T.t_2.m0(2132017341, impl)
                val colors = O_2.a(
                    ColorTokens.primary, surface, ColorTokens.disabledContainer, ColorTokens.disabledContent, impl, 0
                )
                impl.U(-170637628)
                // The click handler is cached in the composer slot and replaced only when onClick
                // changes.
                val clickChanged = impl.g(onClick)
                var clickAction = impl.K()
                if (clickChanged || clickAction == empty) {
                    clickAction = ClickHandler(28, onClick)
                    impl.f0(clickAction)
                }
                val buttonClick = clickAction as Function0<*>
                impl.t(false)
                Buttons.PrimaryButton(0, 6, 24, colors, impl, buttonModifier, buttonText, buttonClick, false)
                val linkBase = c_2.r(fillWidth, 0f, horizontalPadding, 1)
                // The link reacts to taps through a gesture handler that calls onSelect; unlike
                // the button, it is not remembered.
                val tapHandler = GestureHandler(7, onSelect)
                val linkModifier = rd.a_2.l(linkBase, B0.t_2.q, tapHandler)
                val linkText = T.t_2.m0(2132017339, impl)
                val linkStyle = TextStyles.link
                f3_2.b(
                    linkText, linkModifier, 0L, 0L, null, null, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null,
                    linkStyle, impl, 0, 1572864, 65020
                )
                // Closes the column opened for state 0.
                p9.i_2.E(impl, false, true, false, false)
            }
            else -> {
                if ((j and 0x51) == 16) {
                    val impl = composer as r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val fillWidth = d_2.a
                // The column fills the width, and its content is padded by the same dimension that
                // is used as top padding further down.
                val columnModifier = c_2.p(d_2.o(fillWidth), ra.e_2.s(2131166098, composer))
                val impl = composer as r_2
                impl.U(-483455358)
                val columnPolicy = F.t_2.a(F.i_2.c, centerHorizontally, impl)
                impl.U(-1323940314)
                val columnHash = impl.P
                val columnLocals = impl.p()
                val nodeFactory = A0.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
                if (impl.a !is T.e_2<*>) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.i0()
                }
                T.t_2.f0(impl, columnPolicy, A0.k_2.e)
                T.t_2.f0(impl, columnLocals, A0.k_2.d)
                val setHash = A0.k_2.f
                if (impl.O || impl.K() != columnHash) {
                    p9.i_2.B(columnHash, impl, columnHash, setHash)
                }
                p9.i_2.D(impl, columnContent, impl, zero, 2058660585)
                val title = T.t_2.m0(2132018186, impl)
                val titleStyle = FontStyles.menuLarge
                f3_2.b(
                    title, fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    E_2.a(3, 16744446, ColorTokens.secondaryText, 0L, 0L, 0L, null, titleStyle, null, null, null, null),
                    impl, 48, 0, 65532
                )
                val topPadding = ra.e_2.s(2131166098, impl)
                val primaryModifier = c_2.t(
                    fillWidth, ra.e_2.s(2131166099, impl), topPadding, ra.e_2.s(2131166099, impl), 0f, 8
                )
                val center = f0.a_2.n
                // The outline button is centered horizontally within the full-width column.
                val primaryAligned = primaryModifier.c(HorizontalAlignElement(center))
                val primaryText = T.t_2.m0(2132018185, impl)
                impl.U(432673136)
                val clickChanged = impl.g(onClick)
                val clickAction = impl.K()
                // The handler is reused from the slot unless onClick has changed or the slot is
                // empty.
                val primaryClick =
                    (if (clickChanged || clickAction == empty) C_2.l(11, onClick, impl) else clickAction) as Function0<*>
                impl.t(false)
                Buttons.OutlineButton(primaryAligned, primaryText, null, false, primaryClick, impl, 0, 12)
                val secondaryModifier = c_2.r(fillWidth, ra.e_2.s(2131166099, impl), 0f, 2)
                    .c(HorizontalAlignElement(center))
                val secondaryText = T.t_2.m0(2132018184, impl)
                val secondaryStyle = TextStyles.textButton
                impl.U(432688433)
                val selectChanged = impl.g(onSelect)
                val selectAction = impl.K()
                // Same caching as the primary button, keyed on onSelect.
                val secondaryClick =
                    (if (selectChanged || selectAction == empty) C_2.l(12, onSelect, impl) else selectAction) as Function0<*>
                impl.t(false)
                Buttons.LinkButton(secondaryModifier, secondaryText, secondaryStyle, secondaryClick, impl, 384, 0)
                // Closes the column opened in this branch.
                p9.i_2.E(impl, false, true, false, false)
            }
        }
    }
}
