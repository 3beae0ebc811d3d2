/*
 * Draws the sheet body for a special reward as a full-width padded column. The column holds a
 * header whose title follows the reward status, then a rounded card drawn by
 * SpecialRewardCardContent. The card's background and the card's text colors follow the same state
 * holder, because the sheet hands its state holders to the card in crossed slots.
 */
package app.commands

import F.t_2
import F.u_2
import Fc.C_2
import R.d2_2
import R.j0_2
import T.N0_2
import T.e0_2
import T.h0_2
import T.m_2
import V3.r_2
import app.components.RewardComponents
import app.rewards.specialrewards.RewardStatus
import app.rewards.SpecialRewardActions
import app.typography.AppColors
import app.util.RewardUtils
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0

class SpecialRewardSheetContent(
    val reward: SpecialReward,
    val navigator: C_2,
    val sheetState: d2_2,
    val onDismiss: Function0<Unit>,
    val actions: SpecialRewardActions,
    val expanded: h0_2,
    val detailsVisible: h0_2,
    val onAction: Function0<Unit>,
    val scrollState: e0_2,
    statusText: r_2,
) : wc.n_2<u_2, m_2, Int, Unit> {
    /**
     * The constructor takes a V3.r_2 but stores it as V3.p_2, the type SpecialRewardCardContent
     * expects. This compiles only because r_2 is assignable to p_2.
     */
    val statusText: V3.p_2 = statusText

    override fun invoke(scope: u_2, composer: m_2, changed: Int) {
        // This is the same skip test as in the card: changed masked with 81 must equal 16 and B()
        // must return true before only P() runs.
        if ((changed and 81) == 16 && (composer as T.r_2).B()) {
            composer.P()
        } else {
            val modifier = f0.l_2.a
            val fillMaxSize = androidx.compose.foundation.layout.d_2.a
            val sheetContentModifier = androidx.compose.foundation.layout.c_2.t(
                androidx.compose.foundation.layout.d_2.o(fillMaxSize),
                ra.e_2.s(2131166095, composer),
                0.0f,
                ra.e_2.s(2131166095, composer),
                ra.e_2.s(2131166105, composer),
                2,
            )
            val composerImpl = composer as T.r_2

            // Sheet column
            composerImpl.U(-483455358)
            val columnPolicy = t_2.a(F.i_2.c, f0.a_2.m, composerImpl)
            composerImpl.U(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.p()
            val nodeFactory = A0.k_2.b
            val columnContent = androidx.compose.ui.layout.a_2.j(sheetContentModifier)
            if (composerImpl.a !is T.e_2) {
                T2.f_2.E0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, columnPolicy, A0.k_2.e)
            T.t_2.f0(composerImpl, columnLocals, A0.k_2.d)
            val setCompositeKeyHash = A0.k_2.f
            if (composerImpl.O || composerImpl.K() != columnHash) {
                p9.i_2.B(columnHash, composerImpl, columnHash, setCompositeKeyHash)
            }
            p9.i_2.C(0, columnContent, N0_2(composerImpl), composerImpl, 2058660585)

            val headerModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, 0.0f, 0.0f, ra.e_2.s(2131166095, composerImpl), 7)
            // Header title depends on the reward status
            val statusMapped = when (RewardStatus.valueOf(reward.status).ordinal) {
                0 -> 2132019144
                1 -> 2132019146
                2 -> 2132019145
                else -> throw NoWhenBranchMatchedException()
            }
            RewardComponents.sheetHeader(
                headerModifier,
                statusMapped,
                null,
                W0.h_2(navigator, sheetState, onDismiss, actions, expanded),
                composerImpl,
                0,
                4,
            )

            val cardModifier = androidx.compose.foundation.layout.d_2.o(fillMaxSize)
            // The card is AppColors.primary when detailsVisible is true and AppColors.surface
            // otherwise.
            val cardColors = j0_2.b(if (RewardUtils.isTrue(detailsVisible)) AppColors.primary else AppColors.surface, composerImpl, 0)
            val cardShape = M.g_2.b(12)
            // The sheet's detailsVisible goes into the card's expanded slot, and its expanded goes
            // into the card's detailsVisible slot. As a result, the primary background here and
            // the card's onPrimary texts switch together. onAction becomes the card's onDismiss,
            // so it reaches the action button.
            T2.f_2.e(
                cardModifier,
                cardShape,
                cardColors,
                null,
                null,
                T.t_2.y(composerImpl, 92122360, SpecialRewardCardContent(reward, detailsVisible, expanded, navigator, onAction, actions, scrollState, this.statusText)),
                composerImpl,
                196614,
                24,
            )
            // This E call matches the sheet column opened at the top and ends the body.
            p9.i_2.E(composerImpl, false, true, false, false)
        }
    }
}
