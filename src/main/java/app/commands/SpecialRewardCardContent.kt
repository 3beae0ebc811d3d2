/*
 * Draws the body of a special-reward card as nested column, row and box layouts. It shows a header
 * row with the store logo, name and address, then the reward title and description, then one of
 * three footers. The footer depends on two state holders read through getValue. With expanded
 * false, only a terms link is shown. With expanded true and detailsVisible false, a terms row and
 * an action box appear. With both true, a redeemed animation and message appear.
 */
package app.commands

import B0.W0_2
import B0.r0_2
import F.i0_2
import F.k0_2
import F.t_2
import F.u_2
import Fc.C_2
import H0.E_2
import R.f3_2
import R.u0_2
import T.N0_2
import T.U0_2
import T.e0_2
import T.h0_2
import T.m_2
import T.r_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.components.RewardComponents
import app.images.RemoteImages
import app.rewards.SpecialRewardActions
import app.typography.AppColors
import app.typography.AppTypography
import app.util.RewardUtils
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlin.jvm.functions.Function0

/**
 * Every constructor value is read in invoke. navigator, onDismiss and actions reach only the
 * action button. scrollState reaches only the action box. statusText reaches only the redeemed
 * animation. expanded and detailsVisible are only read, never written.
 */
class SpecialRewardCardContent(
    val reward: SpecialReward,
    val expanded: h0_2,
    val detailsVisible: h0_2,
    val navigator: C_2,
    val onDismiss: Function0<Unit>,
    val actions: SpecialRewardActions,
    val scrollState: e0_2,
    val statusText: V3.p_2,
) : wc.n_2<u_2, m_2, Int, Unit> {
    /**
     * scope is never read here. Only composer and the changed bits steer the output.
     */
    override fun invoke(scope: u_2, composer: m_2, changed: Int) {
        // The body is skipped only when changed masked with 81 equals 16 and B() returns true. For
        // example, changed 16 or 18 both give 16, so B() decides. changed 17 gives 17, so the card
        // is always emitted.
        if ((changed and 81) == 16 && (composer as r_2).B()) {
            composer.P()
        } else {
            // Most child modifiers below start from this base modifier. The exceptions are the
            // reward column and the redeemed texts, which start from HorizontalAlignElement.
            val modifier = f0.l_2.a
            // Both padding values come from ra.e_2.s. The first is reused for the logo-to-text
            // gap, the description and the collapsed terms link. The second is reused for the
            // header bottom padding and the footer top padding.
            val cardPadding = androidx.compose.foundation.layout.c_2.q(modifier, ra.e_2.s(2131166095, composer), ra.e_2.s(2131166098, composer))
            val composerImpl = composer as r_2

            // Outer column of the card
            composerImpl.U(-483455358)
            val columnArrangement = F.i_2.c
            val startAlignment = f0.a_2.m
            val columnPolicy = t_2.a(columnArrangement, startAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.p()
            val nodeFactory = A0.k_2.b
            val columnContent = androidx.compose.ui.layout.a_2.j(cardPadding)
            // The applier is read once and then checked again before each nested node. A later
            // node is never built with an applier that failed the first check.
            val applier = composerImpl.a
            // If the applier is not a T.e_2, E0 is called and a NullPointerException is thrown, so
            // no node of the card is built.
            if (applier !is T.e_2) {
                T2.f_2.E0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = A0.k_2.e
            T.t_2.f0(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = A0.k_2.d
            T.t_2.f0(composerImpl, columnLocals, setLocals)
            val setCompositeKeyHash = A0.k_2.f
            // B runs only when O is true or K() no longer matches the hash read before this node.
            // With an unchanged hash outside the O path, the call is skipped.
            if (composerImpl.O || composerImpl.K() != columnHash) {
                p9.i_2.B(columnHash, composerImpl, columnHash, setCompositeKeyHash)
            }
            // The column content is built from cardPadding. Everything emitted before the E call
            // at the end of invoke is nested inside this call.
            p9.i_2.C(0, columnContent, N0_2(composerImpl), composerImpl, 2058660585)

            // Header row: store logo and store info
            val bottomPadding = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, 0.0f, 0.0f, ra.e_2.s(2131166098, composerImpl), 7)
            // This one FillElement is shared by the header row, the store info, the reward column,
            // the redeemed column and the action button modifier.
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val headerRowModifier = bottomPadding.c(fillMaxWidth)
            // The header row repeats the same node sequence as the outer column. It uses the row
            // policy built from F.i_2.a and f0.a_2.j instead of the column arrangement.
            composerImpl.U(693286680)
            val rowArrangement = F.i_2.a
            val topAlignment = f0.a_2.j
            val rowPolicy = i0_2.a(rowArrangement, topAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.p()
            val rowContent = androidx.compose.ui.layout.a_2.j(headerRowModifier)
            if (applier !is T.e_2) {
                T2.f_2.E0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, rowPolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != rowHash) {
                p9.i_2.B(rowHash, composerImpl, rowHash, setCompositeKeyHash)
            }
            p9.i_2.C(0, rowContent, N0_2(composerImpl), composerImpl, 2058660585)
            // rowScope adds the vertical alignment to the logo and to the store info. The store
            // info also gets the b(…, 1.0f, true) call.
            val rowScope = k0_2.a

            // Remote logo when available, otherwise a placeholder drawable
            val logoUrl = reward.storeLogoUrl
            composerImpl.U(-1200648504)
            val centerVertically = f0.a_2.k
            // Both logo branches build the same modifier chain: shape M.g_2.a, AppColors.outline
            // and 40. Switching between the remote image and the drawable therefore keeps the
            // header layout unchanged.
            if (logoUrl != null) {
                val shape = M.g_2.a
                RemoteImages.remoteImage(
                    logoUrl,
                    rowScope.a(androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(modifier, shape), 1, AppColors.outline, shape), 40), centerVertically),
                    y0.k_2.a,
                    composerImpl,
                    1572912,
                    4024,
                )
            }
            composerImpl.t(false)
            composerImpl.U(-1200648596)
            // This placeholder draws only when storeLogoUrl is null. It passes null as the second
            // argument, so the drawable gets no text of its own.
            if (logoUrl == null) {
                val shape = M.g_2.a
                val imageModifier = rowScope.a(androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(modifier, shape), 1, AppColors.outline, shape), 40), centerVertically)
                androidx.compose.foundation.a_2.c(T.t_2.V(2131231016, composerImpl), null, imageModifier, null, null, 0.0f, null, composerImpl, 56, 120)
            }
            composerImpl.t(false)

            // The store info sits to the right of the logo. It is offset by the first padding
            // value, centered vertically and filled to the width.
            val storeInfoModifier = rowScope.b(rowScope.a(androidx.compose.foundation.layout.c_2.t(modifier, ra.e_2.s(2131166095, composerImpl), 0.0f, 0.0f, 0.0f, 14), centerVertically).c(fillMaxWidth), 1.0f, true)
            composerImpl.U(-483455358)
            val storeInfoPolicy = t_2.a(columnArrangement, startAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val storeInfoHash = composerImpl.P
            val storeInfoLocals = composerImpl.p()
            val storeInfoContent = androidx.compose.ui.layout.a_2.j(storeInfoModifier)
            if (applier !is T.e_2) {
                T2.f_2.E0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, storeInfoPolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, storeInfoLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != storeInfoHash) {
                p9.i_2.B(storeInfoHash, composerImpl, storeInfoHash, setCompositeKeyHash)
            }
            p9.i_2.C(0, storeInfoContent, N0_2(composerImpl), composerImpl, 2058660585)

            val storeTextStyle = AppTypography.storeLabel
            // The store name is onPrimary when expanded is true and AppColors.primary otherwise.
            // Here the state is read through RewardUtils.isTrue, while later texts cast getValue
            // to Boolean.
            f3_2.b(reward.storeName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2.a(5, 16744446, if (RewardUtils.isTrue(expanded)) AppColors.onPrimary else AppColors.primary, 0L, 0L, 0L, null, storeTextStyle, null, null, null, null), composerImpl, 0, 0, 65534)
            // The address gets its own top spacing from a separate padding value, which sets it
            // apart from the name.
            val addressPadding = ra.e_2.s(2131166100, composerImpl)
            val addressModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, addressPadding, 0.0f, 0.0f, 13)
            // The cast to Boolean throws ClassCastException if the expanded holder ever holds
            // something else. The same applies to each later getValue cast.
            f3_2.b(reward.storeAddress, addressModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2.a(5, 16744446, if (expanded.getValue() as Boolean) AppColors.onPrimary else AppColors.primary, 0L, 0L, 0L, null, storeTextStyle, null, null, null, null), composerImpl, 0, 0, 65532)

            // This E call and the four t calls after it must stay after the address and before the
            // reward column starts. They match the store info column and the header row opened
            // above.
            p9.i_2.E(composerImpl, false, true, false, false)
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)

            // Reward title and description
            val rewardModifier = HorizontalAlignElement(startAlignment).c(fillMaxWidth)
            composerImpl.U(-483455358)
            val rewardPolicy = t_2.a(columnArrangement, startAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val rewardHash = composerImpl.P
            val rewardLocals = composerImpl.p()
            val rewardContent = androidx.compose.ui.layout.a_2.j(rewardModifier)
            if (applier !is T.e_2) {
                T2.f_2.E0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, rewardPolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, rewardLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != rewardHash) {
                p9.i_2.B(rewardHash, composerImpl, rewardHash, setCompositeKeyHash)
            }
            p9.i_2.C(0, rewardContent, N0_2(composerImpl), composerImpl, 2058660585)

            // The title and description switch to AppColors.secondary when collapsed. The store
            // texts above use AppColors.primary instead, so each group keeps its own collapsed
            // color.
            f3_2.b(reward.rewardFullText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2.a(5, 16744446, if (expanded.getValue() as Boolean) AppColors.onPrimary else AppColors.secondary, 0L, 0L, 0L, null, AppTypography.rewardTitle, null, null, null, null), composerImpl, 0, 0, 65534)
            val descriptionModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166095, composerImpl), 0.0f, 0.0f, 13)
            // The description text is not a field. RewardUtils.rewardDescription builds it from
            // the whole reward with the composer.
            val description = RewardUtils.rewardDescription(reward, composerImpl)
            f3_2.b(description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2.a(5, 16744446, if (expanded.getValue() as Boolean) AppColors.onPrimary else AppColors.secondary, 0L, 0L, 0L, null, AppTypography.rewardSubtitle, null, null, null, null), composerImpl, 0, 0, 65532)
            p9.i_2.E(composerImpl, false, true, false, false)

            // Footer choice: with expanded false, the branch further down shows only a terms link.
            // With expanded true, detailsVisible picks between the terms-and-button block and the
            // redeemed block.
            if (expanded.getValue() as Boolean) {
                composerImpl.U(-1580921545)
                // A false detailsVisible leads here. A true value leads to the redeemed animation
                // instead.
                if (!(detailsVisible.getValue() as Boolean)) {
                    // Terms link and action button
                    composerImpl.U(-1580926009)
                    // The details column is spaced from the description by the second padding
                    // value.
                    val rewardInfoModifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166098, composerImpl), 0.0f, 0.0f, 13))
                    composerImpl.U(-483455358)
                    val detailsPolicy = t_2.a(columnArrangement, startAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val detailsHash = composerImpl.P
                    val detailsLocals = composerImpl.p()
                    val detailsContent = androidx.compose.ui.layout.a_2.j(rewardInfoModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, detailsPolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, detailsLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != detailsHash) {
                        p9.i_2.B(detailsHash, composerImpl, detailsHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, detailsContent, N0_2(composerImpl), composerImpl, 2058660585)

                    val termsRowModifier = androidx.compose.foundation.layout.d_2.o(modifier)
                    composerImpl.U(693286680)
                    val termsRowPolicy = i0_2.a(rowArrangement, topAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val termsRowHash = composerImpl.P
                    val termsRowLocals = composerImpl.p()
                    val termsRowContent = androidx.compose.ui.layout.a_2.j(termsRowModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, termsRowPolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, termsRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != termsRowHash) {
                        p9.i_2.B(termsRowHash, composerImpl, termsRowHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, termsRowContent, N0_2(composerImpl), composerImpl, 2058660585)

                    // The icon is tinted AppColors.onPrimary. The same iconTint later colors the
                    // button label, so both stay matched on the expanded background.
                    val taskIcon = T.t_2.V(2131231675, composerImpl)
                    val iconTint = AppColors.onPrimary
                    u0_2.a(taskIcon, null, null, iconTint, composerImpl, 3128, 4)
                    // The value read from r0_2.o is cast to W0_2 and handed, wrapped in i_2, to
                    // termsLink. A different runtime type throws ClassCastException.
                    val uriHandler = composerImpl.m(r0_2.o) as W0_2
                    // This branch runs only when expanded is true, so termsLink always receives
                    // true here. It gets a pair of different text ids plus reward.termsUrl.
                    RewardComponents.termsLink(androidx.compose.foundation.layout.c_2.t(modifier, ra.e_2.s(2131166104, composerImpl), ra.e_2.s(2131166096, composerImpl), 0.0f, 0.0f, 12), expanded.getValue() as Boolean, 2132019163, 2132019164, reward.termsUrl, i_2(uriHandler, 0), composerImpl, 3456)

                    p9.i_2.E(composerImpl, false, true, false, false)
                    val rewardExpandedInfoModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166098, composerImpl), 0.0f, 0.0f, 13)
                    // A box holds the action button and its label. The label is positioned through
                    // boxScope with f0.a_2.e, so it overlays the button area.
                    composerImpl.U(733328855)
                    val boxPolicy = F.n_2.c(f0.a_2.a, false, composerImpl)
                    composerImpl.U(-1323940314)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.p()
                    val boxContent = androidx.compose.ui.layout.a_2.j(rewardExpandedInfoModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, boxPolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != boxHash) {
                        p9.i_2.B(boxHash, composerImpl, boxHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, boxContent, N0_2(composerImpl), composerImpl, 2058660585)

                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    val buttonContent = j_2.a
                    val fillWidth2 = androidx.compose.foundation.layout.d_2.o(fillMaxWidth)
                    // The button callback is built from navigator, onDismiss, actions and
                    // scrollState. These four constructor values are not used anywhere else in the
                    // card.
                    T2.f_2.a(buttonContent, fillWidth2, A.a_2(navigator, onDismiss, actions, scrollState, 9), composerImpl, 48, 0)
                    // scrollState must be a U0_2 at runtime, otherwise the cast throws
                    // ClassCastException. Its h() value feeds the label's modifier.
                    val labelModifier = androidx.compose.ui.draw.a_2.a(boxScope.a(modifier, f0.a_2.e), (scrollState as U0_2).h())
                    f3_2.b(T.t_2.m0(2132019162, composerImpl), labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2.a(3, 16744446, iconTint, 0L, 0L, 0L, null, AppTypography.buttonLabel, null, null, null, null), composerImpl, 0, 0, 65532)
                    // The two E calls in a row match the box and then the details column. Their
                    // order must follow the order in which those layouts were opened.
                    p9.i_2.E(composerImpl, false, true, false, false)
                    p9.i_2.E(composerImpl, false, true, false, false)
                    composerImpl.t(false)
                } else {
                    // Redeemed state: animation and message
                    composerImpl.U(-1576048996)
                    val rewardRedeemedModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166098, composerImpl), 0.0f, 0.0f, 13).c(fillMaxWidth)
                    composerImpl.U(-483455358)
                    val redeemedPolicy = t_2.a(columnArrangement, startAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val redeemedHash = composerImpl.P
                    val redeemedLocals = composerImpl.p()
                    val redeemedContent = androidx.compose.ui.layout.a_2.j(rewardRedeemedModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, redeemedPolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, redeemedLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != redeemedHash) {
                        p9.i_2.B(redeemedHash, composerImpl, redeemedHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, redeemedContent, N0_2(composerImpl), composerImpl, 2058660585)

                    val centerHorizontally = f0.a_2.n
                    val animationModifier = androidx.compose.foundation.layout.d_2.k(HorizontalAlignElement(centerHorizontally), 58)
                    // The animation composition comes from statusText through RewardUtils. It is
                    // centered horizontally at size 58.
                    pa.i_2.s(RewardUtils.animationComposition(statusText), animationModifier, false, false, 0.0f, Int.MAX_VALUE, false, false, false, null, false, false, null, null, false, false, null, false, null, composerImpl, 1572872, 0, 0, 2097084)
                    val element = HorizontalAlignElement(centerHorizontally)
                    val redeemedText = T.t_2.m0(2132019161, composerImpl)
                    val fontSize = T.t_2.N(24)
                    val font = AppTypography.headlineFont
                    val textColor = AppColors.highlight
                    // The redeemed message uses the E_2 constructor with AppColors.highlight and
                    // the headline font. Unlike the other texts, its color does not follow
                    // expanded.
                    f3_2.b(redeemedText, element, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, E_2(textColor, fontSize, null, font, 0L, 3, 0L, 16744412), composerImpl, 0, 0, 65532)
                    p9.i_2.E(composerImpl, false, true, false, false)
                    composerImpl.t(false)
                }
                composerImpl.t(false)
            } else {
                // In the collapsed state only the terms link is shown, under the description and
                // offset by the first padding value. The same text id fills both text slots, and
                // expanded (false here) is passed through.
                composerImpl.U(-1574606504)
                val uriHandler = composerImpl.m(r0_2.o) as W0_2
                RewardComponents.termsLink(androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166095, composerImpl), 0.0f, 0.0f, 13), expanded.getValue() as Boolean, 2132019160, 2132019160, reward.termsUrl, i_2(uriHandler, 1), composerImpl, 3456)
                composerImpl.t(false)
            }
            // This last E call matches the outer column opened at the top. It must stay the final
            // emit of the body.
            p9.i_2.E(composerImpl, false, true, false, false)
        }
    }
}
