package app.screens

import R.V1_2
import R.j3_2
import R.k3_2
import android.app.Activity
import androidx.compose.ui.platform.ComposeView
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
import app.badge.ui.ContentLambda
import components.SelectableIcon
import demographics.SubmitAnswerTask
import insets.ScreenInsets
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import labels.LabelContent
import evdebex.Loading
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
 * A single function object serving many composable, measure and event callbacks. switchId picks
 * the branch, and the meaning and type of receiver and argument depend on that branch, so each
 * cast is only valid for the switchId it sits under.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val switchId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun content(composer: T.m_2, changed: Int) {
        val modifier = f0.l_2.a
        val empty = T.l_2.a
        val policy = T.q1_2.a
        // Skips when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2) {
            val c = composer as T.r_2
            if (c.B()) {
                c.P()
                return
            }
        }
        when (switchId) {
            1 -> {
                (receiver as wc.n_2).invoke(argument as androidx.compose.foundation.layout.b_2, composer, 0)
            }
            3 -> {
                val factory = receiver as I.z_2
                val provider = factory.b.invoke() as I.B_2
                val item = argument as I.y_2
                var index = item.c
                val key = item.a
                // The cached index is trusted only while it is in range and still maps to the same
                // key. Otherwise the item is found again by key, because items may have shifted
                // since the last pass.
                if (index >= provider.c() || provider.a(index) != key) {
                    index = provider.b(key)
                    // A lookup result of -1 means the key is no longer present. The cache is
                    // updated only on a hit, so a miss keeps the old index.
                    if (index != -1) {
                        item.c = index
                    }
                }
                val present = index != -1
                val c = composer as T.r_2
                // The group is keyed on presence, so switching between showing the item and
                // dropping it replaces the group rather than reusing its slots.
                c.W(present)
                val changedPresent = c.h(present)
                if (present) {
                    L2.K_2.N(provider, factory.a, index, item.a, c, 0)
                } else {
                    c.q(changedPresent)
                }
                c.w()
                // Runs after the group closes and is keyed on the item key, so it is tied to this
                // key and not to the index it currently sits at.
                T.t_2.c(key, x.w_2(item, 15), c)
            }
            5 -> {
                val state = receiver as I.Z_2
                val context = T.t_2.Z(composer)
                // The context is stored before the content runs, so the content already sees the
                // value from this composition.
                state.b.value = context
                (argument as wc.n_2).invoke(state, composer, 8)
            }
            6 -> {
                val slot = receiver as Function2<Any?, Any?, Any?>?
                val c = composer as T.r_2
                // The two branches use different group keys, so switching between the default
                // content and a supplied slot does not reuse each other's remembered state.
                if (slot == null) {
                    c.U(1275643845)
                    N.e_2.b(argument as f0.o_2, c, 0)
                    c.t(false)
                } else {
                    c.U(1275643915)
                    slot.invoke(c, 0)
                    c.t(false)
                }
            }
            7 -> {
                com.google.android.gms.internal.measurement.L0_2.z(receiver)
                throw NullPointerException()
            }
            8 -> {
                val visible = (receiver as y0.z_2).f.value as Boolean
                val slot = argument as Function2<Any?, Any?, Any?>
                val c = composer as T.r_2
                // Keyed on the visibility flag, so hiding and showing again starts the slot with
                // fresh state.
                c.W(visible)
                val changedVisible = c.h(visible)
                if (visible) {
                    slot.invoke(c, 0)
                } else {
                    c.q(changedVisible)
                }
                c.w()
            }
            9 -> {
                val popupLayout = receiver as W0.y_2
                val layoutModifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.ui.layout.a_2.l(
                        F0.k_2.a(modifier, false, W0.c_2.k),
                        W0.m_2(popupLayout, 1)
                    ),
                    if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                )
                val popupContent = T.t_2.y(composer, 606497925, W0.d_2(argument as T.n1_2, 2))
                val c = composer as T.r_2
                c.U(1406149896)
                val measurePolicy = W0.f_2.c
                c.U(-1323940314)
                val compositeKeyHash = c.P
                val localMap = c.p()
                val constructor = A0.k_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.j(layoutModifier)
                // The layout node can only be emitted with the expected applier type. Any other
                // applier fails here.
                if (c.a !is T.e_2) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                c.X()
                // While inserting, a new node is created. Otherwise the existing node is reused.
                if (c.O) {
                    c.o(constructor)
                } else {
                    c.i0()
                }
                T.t_2.f0(c, measurePolicy, A0.k_2.e)
                T.t_2.f0(c, localMap, A0.k_2.d)
                val setCompositeKeyHash = A0.k_2.f
                // The key hash is written on insert, or when the stored value differs from the
                // current one.
                if (c.O || c.K() != compositeKeyHash) {
                    p9.i_2.B(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                p9.i_2.D(c, skippableUpdate, c, 0, 2058660585)
                // The pushed groups are closed below in reverse order. Changing this nesting
                // breaks the slot table.
                popupContent.invoke(c, 6)
                c.t(false)
                c.t(true)
                c.t(false)
                c.t(false)
            }
            10 -> {
                (receiver as h2.l_2).l.invoke(argument as f2.k_2, composer, 8)
            }
            11 -> {
                val entry = receiver as f2.k_2
                val destination = entry.b as h2.h_2
                destination.k.invoke(argument as z.r_2, entry, composer, 72)
            }
            12 -> {
                val backAction = BadgesFragmentAction(receiver as BadgesFragment, 0)
                val c = composer as T.r_2
                c.U(-439947599)
                val state = argument as T.h0_2
                val remembered = c.K()
                // The click handler is created once and then reused from the slot table. It does
                // not change if the state object passed in changes later.
                val onClick = (if (remembered === empty) p9.i_2.n(state, 1, c) else remembered) as Function0<*>
                c.t(false)
                p9.j_2.c(backAction, onClick, c, 48)
            }
            13 -> {
                val c = composer as T.r_2
                c.U(1699713709)
                // -1 is the initial selected-badge value, kept across recompositions.
                var selected = c.K()
                if (selected === empty) {
                    selected = kotlin.jvm.internal.q_2.s(-1)
                    c.f0(selected)
                }
                val selectedBadge = selected as T.f0_2
                var first = p9.i_2.r(c, false, 1699716227)
                if (first === empty) {
                    first = a9.a_2.Z(false, policy)
                    c.f0(first)
                }
                val firstFlag = first as T.h0_2
                var second = p9.i_2.r(c, false, 1699718595)
                if (second === empty) {
                    second = a9.a_2.Z(false, policy)
                    c.f0(second)
                }
                val secondFlag = second as T.h0_2
                c.t(false)
                val fragment = receiver as BadgesFragment
                val loading = a9.a_2.G(fragment.viewModel.loading, c)
                c.U(286497075)
                val topBarState = R.I_2.f(c)
                val scrollBehavior = R.r0_2(topBarState, j3_2.g)
                c.t(false)
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                // The nested-scroll modifier hooks the top bar's scroll behaviour into scrolling
                // of the content.
                V1_2.b(
                    androidx.compose.ui.input.nestedscroll.a_2.a(fillMaxSize, scrollBehavior.g, null),
                    T.t_2.y(c, 396788855, ScreenLambda(12, fragment, firstFlag)), null, null, null, 0, 0L, 0L, null,
                    T.t_2.y(
                        c, 62134402,
                        BadgesScreenContent(fragment, argument as ComposeView, selectedBadge, secondFlag, firstFlag)
                    ),
                    c, 805306416, 508
                )
                // The overlay is drawn after the scaffold so it sits on top of it.
                if (loading.value as Boolean) {
                    Loading.Overlay(c, 0)
                }
                // The saved badgeId is read on every recomposition and applied to the selection
                // each time. toInt throws NumberFormatException if the stored text is not a
                // number.
                val badgeId = fragment.viewModel.savedStateHandle.get<String>("badgeId")
                if (badgeId != null) {
                    val parsed = badgeId.toInt()
                    (selectedBadge as T.W0_2).i(parsed)
                }
            }
            14 -> {
                Components.Sheet(receiver as k3_2, ActivityNavigationAction(argument as Activity, 5), composer, 0, 0)
            }
            15 -> {
                val selected = receiver as String
                val icons = argument as SelectableIcon
                R.u0_2.a(
                    T.t_2.V(if (selected == icons.id) icons.selectedIcon else icons.icon, composer),
                    "", null, 0L, composer, 56, 12
                )
            }
            16 -> {
                T2.f_2.e(
                    androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.d_2.a), 16f
                    ),
                    M.g_2.b(12f), null, null, null,
                    T.t_2.y(composer, 450806750, CardLambda(receiver as Function0<*>, argument as Function0<*>, 0)),
                    composer, 196614, 28
                )
            }
            19 -> {
                val fragment = receiver as BadgeBannerFragment
                if (a9.a_2.G(fragment.viewModel.showBanner, composer).value as Boolean) {
                    Components.UserBadgeBanner(
                        null, argument as UserBadgeBannerDetail, ThreadCallback(fragment, 3), composer, 64, 1
                    )
                }
            }
            20 -> {
                val c = composer as T.r_2
                c.U(415477672)
                var remembered = c.K()
                // The initial value is stored only on first composition. Later passes keep
                // whatever value the content has written.
                if (remembered === empty) {
                    remembered = kotlin.jvm.internal.q_2.s(2131166082)
                    c.f0(remembered)
                }
                val intState = remembered as T.f0_2
                c.t(false)
                val screen = receiver as SpecialRewardsScreen
                val profilePage = a9.a_2.G(screen.viewModel.profilePage, c).value as ProfilePageResponse?
                val insets = a9.a_2.G(screen.viewModel.insets, c).value as ScreenInsets?
                val loading = a9.a_2.G(screen.viewModel.loading, c)
                val rewardsState: T.h0_2 = a9.a_2.G(screen.viewModel.rewardsState, c)
                c.U(415490855)
                var flag = c.K()
                if (flag === empty) {
                    flag = a9.a_2.Z(false, policy)
                    c.f0(flag)
                }
                val flagState = flag as T.h0_2
                c.t(false)
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val horizontal = 0f
                // Each inset is converted from px to dp only when it is known. Otherwise a fixed
                // dimension resource is used.
                val topPx = insets?.top
                c.U(415499319)
                val topDp = if (topPx == null) null else T0.e_2(Widgets.intPxToDp(topPx, c))
                c.t(false)
                c.U(415499023)
                // Falls back to the dimension resource when no inset is known
                val top = topDp?.a
                    ?: Widgets.floatPxToDp((argument as ComposeView).resources.getDimension(2131166115), c)
                c.t(false)
                val bottomPx = insets?.bottom
                c.U(415507383)
                val bottomDp = if (bottomPx != null) T0.e_2(Widgets.intPxToDp(bottomPx, c)) else null
                c.t(false)
                c.U(415506999)
                val bottom = bottomDp?.a
                    ?: Widgets.floatPxToDp((argument as ComposeView).resources.getDimension(2131165286), c)
                c.t(false)
                // Padding is applied only vertically. The horizontal value is zero.
                V1_2.b(
                    androidx.compose.foundation.layout.c_2.s(fillMaxSize, horizontal, top, horizontal, bottom),
                    T.t_2.y(c, -90489592, SpecialRewardsTopBar(screen, 0)), null, null, null, 0, 0L, 0L, null,
                    T.t_2.y(c, 876479571, ContentLambda(screen, profilePage, flagState, intState, rewardsState, 3)),
                    c, 805306416, 508
                )
                if (loading.value as Boolean) {
                    Loading.Overlay(c, 0)
                }
            }
            21 -> {
                val c = composer as T.r_2
                c.U(-638180906)
                val onClick = receiver as Function0<*>
                val changedClick = c.g(onClick)
                var remembered = c.K()
                // The wrapper is rebuilt whenever onClick is a different instance, so a stale
                // callback is never kept.
                if (changedClick || remembered === empty) {
                    remembered = CallbackLambda(22, onClick)
                    c.f0(remembered)
                }
                val wrappedClick = remembered as Function0<*>
                c.t(false)
                L2.K_2.L(
                    wrappedClick, null, false, null, null, null, null, null, null,
                    T.t_2.y(c, -2101274479, LabelContent(argument as String, 0)), c, 805306368, 510
                )
            }
            22 -> {
                val fragment = receiver as RatingQuestionsFragment
                val size = (a9.a_2.G(fragment.viewModel.questions, composer).value as List<*>).size
                val c = composer as T.r_2
                c.U(-1742885033)
                // The page-count provider is rebuilt only when the number of questions changes.
                // For example, going from 3 to 5 questions recreates it once, and an unchanged 5
                // reuses it.
                val changedSize = c.e(size)
                var pageCount = c.K()
                if (changedSize || pageCount === empty) {
                    pageCount = B.M0_2(size, 2)
                    c.f0(pageCount)
                }
                val pageCountProvider = pageCount as Function0<*>
                c.t(false)
                val pagerState = J.O_2.a(pageCountProvider, c)
                c.U(773894976)
                c.U(-492369756)
                val rememberedScope = c.K()
                // The coroutine scope is created once and survives recomposition, so work launched
                // from it is not tied to a single pass.
                val scopeHolder = if (rememberedScope === empty) {
                    p9.i_2.o(T.t_2.B(EmptyCoroutineContext, c), c)
                } else {
                    rememberedScope
                }
                c.t(false)
                val scope = (scopeHolder as T.D_2).a
                var first = p9.i_2.r(c, false, -1742881300)
                if (first === empty) {
                    first = a9.a_2.Z(false, policy)
                    c.f0(first)
                }
                val firstFlag = first as T.h0_2
                var second = p9.i_2.r(c, false, -1742878740)
                if (second === empty) {
                    second = a9.a_2.Z(false, policy)
                    c.f0(second)
                }
                val secondFlag = second as T.h0_2
                var requester = p9.i_2.r(c, false, -1742876281)
                if (requester === empty) {
                    requester = j0.k_2()
                    c.f0(requester)
                }
                val focusRequester = requester as j0.k_2
                c.t(false)
                val focusManager = c.m(B0.r0_2.f) as j0.e_2
                c.U(-664428688)
                c.U(-1466917860)
                val windowInsets = F.A_2.c(c)
                c.t(false)
                c.m(B0.r0_2.e) as T0.b_2
                // The IME counts as visible while the bottom inset it reports is greater than
                // zero.
                val imeVisible = a9.a_2.b0(windowInsets.c.e().d > 0, c)
                c.t(false)
                val scrollToPage = c0.c_2(focusManager, scope, fragment, pagerState, firstFlag, secondFlag, 1)
                val goToNextPage = T.q_2(focusManager, scope, fragment, pagerState, 8)
                val order = argument as Order
                // This effect restarts whenever the order changes.
                T.t_2.f(order, OrderEffect(fragment, pagerState, null), c)
                // This effect restarts on every change of the current page, with the focus
                // requester passed in for that page.
                T.t_2.f(
                    (pagerState.u.value as Number).toInt(),
                    PageEffect(fragment, pagerState, focusRequester, null), c
                )
                val contentModifier = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.a_2.e(modifier, AppColors.background, l0.M_2.a)
                            .c(androidx.compose.foundation.layout.d_2.a),
                        1.0f
                    )
                )
                c.U(-270267587)
                c.U(-3687241)
                // The measurer, layout scope and remeasure flag are each created once. The measure
                // policy below depends on all three staying the same instances.
                var measurerValue = c.K()
                if (measurerValue === empty) {
                    measurerValue = Y0.z_2()
                    c.f0(measurerValue)
                }
                c.t(false)
                val measurer = measurerValue as Y0.z_2
                c.U(-3687241)
                var scopeValue = c.K()
                if (scopeValue === empty) {
                    scopeValue = Y0.s_2()
                    c.f0(scopeValue)
                }
                c.t(false)
                val layoutScope = scopeValue as Y0.s_2
                c.U(-3687241)
                var remeasure = c.K()
                if (remeasure === empty) {
                    remeasure = a9.a_2.Z(false, policy)
                    c.f0(remeasure)
                }
                c.t(false)
                val pair = W7.d_2.E0(layoutScope, remeasure as T.h0_2, measurer, c)
                val measurePolicy = pair.first as y0.L_2
                val onHelpersChanged = pair.second as Function0<*>
                androidx.compose.ui.layout.a_2.a(
                    F0.k_2.a(contentModifier, false, MeasurerSemantics(measurer, 1)),
                    T.t_2.y(
                        c, -819894182,
                        RatingPagerContent(
                            layoutScope, onHelpersChanged, order, fragment, pagerState, goToNextPage, size,
                            scrollToPage, imeVisible, secondFlag, firstFlag, focusRequester
                        )
                    ),
                    measurePolicy, c, 48, 0
                )
                // This closes the outer group opened before the measurer setup.
                c.t(false)
            }
            else -> {
                val c = composer as T.r_2
                c.U(1675232646)
                val order = receiver as Order
                var remembered = c.K()
                if (remembered === empty) {
                    // A missing rating starts the bar at 0. The value is taken only on first
                    // composition, so a later change to the order's rating does not reset what the
                    // user picked.
                    val overallRating = order.overallRating
                    remembered = a9.a_2.Z(overallRating ?: 0, policy)
                    c.f0(remembered)
                }
                val ratingState = remembered as T.h0_2
                c.t(false)
                Widgets.RatingBar(
                    null, (ratingState.value as Number).toInt(), 0L, 0L,
                    RatingAction(order, ratingState, argument as OrderRatingViewModel, 4),
                    c, 0, 13
                )
            }
        }
    }

    /**
     * Used for switchId 2 and 4. Branch 2 composes the box content inside a scope built from the
     * constraints and then measures it with the supplied policy. The other branch wraps the scope
     * and passes the constraints to the supplied function.
     */
    fun measure(scope: y0.k0_2, constraints: Long): y0.M_2 {
        return when (switchId) {
            2 -> {
                val boxScope = androidx.compose.foundation.layout.b_2(scope, constraints)
                val boxContent = ScreenLambda(1, argument as wc.n_2, boxScope)
                // Only one subcompose slot, keyed on Unit, so the content is reused across measure
                // passes.
                val measurables = scope.o(Unit, b0.b_2(true, -1945019079, boxContent))
                (receiver as y0.L_2).c(scope, measurables, constraints)
            }
            else -> {
                val measureScope = I.H_2(receiver as I.z_2, scope)
                (argument as Function2<Any?, Any?, Any?>).invoke(measureScope, T0.a_2(constraints)) as y0.M_2
            }
        }
    }

    /**
     * Event-style branches handle their arguments directly. Every other switchId is treated as a
     * composable call with a composer and change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                // The change is processed first and then consumed, so outer handlers do not act on
                // it again. The offset is stored for the caller to read afterwards.
                val change = p1 as v0.t_2
                val offset = (p2 as k0.c_2).a
                w0.e_2.a(receiver as w0.d_2, change)
                change.a()
                (argument as Ref.LongRef).element = offset
                return Unit
            }
            // Switch 4 reaches the else branch of measure.
            2, 4 -> return measure(p1 as y0.k0_2, (p2 as T0.a_2).a)
            17 -> {
                val first = p1 as String
                val second = p2 as String
                val fragment = receiver as DemographicsQuestionsFragment
                val viewModel = fragment.viewModel
                // The answer is submitted in the view model's scope, and then the callback runs
                // straight away from here.
                W7.d_2.z0(m1.b_2.W(viewModel), null, null, SubmitAnswerTask(viewModel, first, second, null), 3)
                (argument as Function0<*>).invoke()
                return Unit
            }
            18 -> {
                val listener = p1 as AppBarOffsetListener
                val done = p2 as Boolean
                // The callback runs and the listener removes itself only when the flag is true. On
                // false nothing happens and the listener stays attached.
                if (done) {
                    (receiver as Function0<*>).invoke()
                    (argument as AppBarLayout).removeOnOffsetChangedListener(listener)
                }
                return Unit
            }
            else -> {
                content(p1 as T.m_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
