/*
 * Three-argument composable lambda whose kind selects what is drawn. Kinds 0 and 2, and every kind
 * outside 0 to 3, draw one text label in different styles. Kind 1 builds a row of label, spacer
 * and icon, and kind 3 builds an image beside a column of title, optional subtitle and footer.
 * invoke casts its arguments and forwards every kind except 3 to content, which switches on kind
 * again; kind 3 is drawn inside invoke with a u_2 scope. Row and column share one node setup
 * order: applier check, node creation or reuse, measure policy, local map, key hash, then content.
 */
package app.profile.compose

import F.i0_2
import F.j0_2
import F.u_2
import H0.E_2
import M0.v_2
import R.f3_2
import T.N0_2
import T.r_2
import T.s0_2
import T.t_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import app.typography.AppColors
import theme.AppTextStyles
import theme.ButtonTextStyles
import y0.L_2

/**
 * Button labels and card content; [kind] selects which one is drawn.
 */
class ComponentContentLambda(
    @JvmField val text: String?,
    @JvmField val kind: Int,
) : Lambda<Any?>(3), wc.n_2 {
    /**
     * Draws the label-based kinds and the icon row; invoke never sends kind 3 here.
     */
    fun content(scope: j0_2, composer: T.m_2, flags: Int): Unit {
        when (kind) {
            0 -> {
                // This skip test is shared by every branch: masked flags must equal 16 before B()
                // is asked. Flags 16 stays 16 and may skip, while flags 17 stays 17 and always
                // draws. When B() is true, P() is called and nothing is emitted.
                if ((flags and 0x51) == 16) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val composerImpl: r_2 = composer as r_2
                // U here and t(false) below are called as a pair around the empty-label check, so
                // they must stay together if that check changes.
                composerImpl.U(-755739214)
                // An empty label falls back to the string resource
                val resolvedText: String = if (text!!.isEmpty()) {
                    t_2.m0(2132019029, composerImpl)
                } else {
                    text
                }
                composerImpl.t(false)
                val labelStyle: E_2 = AppTextStyles.textButtonLabel
                // textButtonLabel goes into E_2.a together with AppColors.textButtonColor, and
                // that result is the style handed to f3_2.b.
                f3_2.b(resolvedText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    E_2.a(5, 16744446, AppColors.textButtonColor, 0L, 0L, 0L, null, labelStyle, null, null, null, null), composerImpl, 0, 0, 65534)
            }
            // A row of the label, an 8f spacer and an icon drawn with AppColors.contentColor,
            // built through the same node setup order as the card.
            1 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val modifier: f0.l_2 = f0.l_2.a
                val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.a
                val horizontalPadding: Float = 16f
                // horizontalPadding fills the first and third float slots and leaves the other two
                // at zero.
                val paddedModifier: f0.o_2 = androidx.compose.foundation.layout.c_2.t(fillModifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                val verticalAlignment: f0.f_2 = f0.a_2.k
                val horizontalArrangement: F.d_2 = F.i_2.e
                val composerImpl: r_2 = composer as r_2
                composerImpl.U(693286680)
                val rowMeasurePolicy: L_2 = i0_2.a(horizontalArrangement, verticalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                // This hash is compared with K() further down to decide whether the stored hash
                // must be written again.
                val compositeKeyHash: Int = composerImpl.P
                val localMap: s0_2 = composerImpl.p()
                val nodeConstructor: A0.j_2 = A0.k_2.b
                val rowContent: b0.b_2 = androidx.compose.ui.layout.a_2.j(paddedModifier)
                // Everything after this needs composerImpl.a to be a T.e_2; the
                // NullPointerException is thrown after E0 in case E0 returns.
                if (composerImpl.a !is T.e_2) {
                    // Reports the invalid applier
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                // O decides whether nodeConstructor is handed to o or i0 is called instead; either
                // way the same setters run next.
                if (composerImpl.O) {
                    composerImpl.o(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                // Each t_2.f0 call pairs a value with an A0.k_2 setter: the measure policy with e
                // and the local map with d.
                t_2.f0(composerImpl, rowMeasurePolicy, A0.k_2.e)
                t_2.f0(composerImpl, localMap, A0.k_2.d)
                val setCompositeKeyHash: A0.i_2 = A0.k_2.f
                // The hash setter runs only when O is set or K() differs from the hash read
                // earlier; with O false and equal hashes, B is skipped.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    p9.i_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // C receives rowContent and 2058660585 before any child, and the label, spacer and
                // icon are emitted after it.
                p9.i_2.C(0, rowContent, N0_2(composerImpl), composerImpl, 2058660585)
                val labelStyle: E_2 = ButtonTextStyles.iconButtonLabel
                // Unlike kind 0 there is no fallback here: text is used as given, and a null text
                // throws.
                f3_2.b(text!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 0, 1572864, 65534)
                androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.d_2.k(modifier, 8f), composerImpl)
                val iconPainter: o0.c_2 = t_2.V(2131231220, composerImpl)
                val blendMode: Int = l0.l_2.d
                androidx.compose.foundation.a_2.c(iconPainter, null, null, null, null, 0.0f, d0.i_2.f(5, AppColors.contentColor), composerImpl, 56, 60)
                // This is called once, after the last child here; the card path calls it twice,
                // once for each nested layout.
                p9.i_2.E(composerImpl, false, true, false, false)
                return
            }
            // Kind 2 and the final else branch differ only in text style: plainButtonLabel here
            // and AppTextStyles.buttonLabel in the else branch.
            2 -> {
                if ((flags and 0x51) == 16) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                f3_2.b(text!!, null, 0L, 0L, null, null, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null, ButtonTextStyles.plainButtonLabel, composer, 0, 1572864, 65022)
            }
            else -> {
                // Reached by every kind outside 0 to 3, since invoke forwards those here; kind 3
                // never arrives because invoke draws it itself.
                if ((flags and 0x51) == 16) {
                    val composerImpl: r_2 = composer as r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                f3_2.b(text!!, null, 0L, 0L, null, null, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null, AppTextStyles.buttonLabel, composer, 0, 1572864, 65022)
            }
        }
    }

    /**
     * Every branch casts scope, composer and changed, and a wrong type throws ClassCastException;
     * kind 3 expects a u_2 scope, all others a j0_2.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                content(scope as j0_2, composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
            1 -> {
                content(scope as j0_2, composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
            2 -> {
                content(scope as j0_2, composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
            3 -> {
                // Card content: image beside a column of title, optional subtitle and footer
                val cardScope: u_2 = scope as u_2
                val cardComposer: T.m_2 = composer as T.m_2
                val cardFlags: Int = (changed as Number).toInt()
                // This is the same skip rule as in content, folded into one condition: B() is
                // asked only when the masked flags equal 16.
                if ((cardFlags and 0x51) == 16 && (cardComposer as r_2).B()) {
                    (cardComposer as r_2).P()
                } else {
                    val modifier: f0.l_2 = f0.l_2.a
                    // Both padding values come from ra.e_2.s; the second id is reused below as the
                    // column's first padding value.
                    val paddedModifier: f0.o_2 = androidx.compose.foundation.layout.c_2.q(modifier, ra.e_2.s(2131166094, cardComposer),
                        ra.e_2.s(2131166095, cardComposer))
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.a
                    val rowModifier: f0.o_2 = paddedModifier.c(fillModifier)
                    val composerImpl: r_2 = cardComposer as r_2
                    composerImpl.U(693286680)
                    val rowMeasurePolicy: L_2 = i0_2.a(F.i_2.a, f0.a_2.j, composerImpl)
                    composerImpl.U(-1323940314)
                    val rowKeyHash: Int = composerImpl.P
                    val rowLocalMap: s0_2 = composerImpl.p()
                    val nodeConstructor: A0.j_2 = A0.k_2.b
                    val rowContent: b0.b_2 = androidx.compose.ui.layout.a_2.j(rowModifier)
                    // The applier check is done once and reused for the column node below instead
                    // of reading composerImpl.a again.
                    val validApplier: Boolean = composerImpl.a is T.e_2
                    if (!validApplier) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy: A0.i_2 = A0.k_2.e
                    t_2.f0(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setLocalMap: A0.i_2 = A0.k_2.d
                    t_2.f0(composerImpl, rowLocalMap, setLocalMap)
                    val setCompositeKeyHash: A0.i_2 = A0.k_2.f
                    if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                        p9.i_2.B(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, rowContent, N0_2(composerImpl), composerImpl, 2058660585)
                    // The image modifier gets 64f from d_2.k applied after d_2.p; the weighted
                    // column takes the space the row leaves beside it.
                    val imageModifier: f0.o_2 = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.d_2.p(modifier,
                        null, 3), 64f)
                    androidx.compose.foundation.a_2.c(t_2.V(2131231148, composerImpl), null, imageModifier, null, null, 0.0f, null,
                        composerImpl, 440, 120)
                    val centerVertically: f0.f_2 = f0.a_2.k
                    val columnBaseModifier: f0.o_2 = androidx.compose.foundation.layout.c_2.t(VerticalAlignElement(centerVertically),
                        ra.e_2.s(2131166095, composerImpl), 0.0f, 0.0f, 0.0f, 14).c(fillModifier)
                    // The weight literal is checked against zero: any value of zero or below
                    // throws IllegalArgumentException with the weight in the message.
                    if (!(1.0f > 0.0)) {
                        val message: String = org.bouncycastle.asn1.a_2.g("invalid weight ", 1.0f,
                            "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // LayoutWeightElement with fill true makes the column take the row space
                    // remaining beside the image.
                    val columnModifier: f0.o_2 = columnBaseModifier.c(LayoutWeightElement(kotlin.ranges.f_2.d(1.0f, Float.MAX_VALUE), true))
                    composerImpl.U(-483455358)
                    // The column repeats the row's node sequence with its own measure policy, key
                    // hash and local map, but shares the node constructor and setters.
                    val columnMeasurePolicy: L_2 = F.t_2.a(F.i_2.c, f0.a_2.m, composerImpl)
                    composerImpl.U(-1323940314)
                    val columnKeyHash: Int = composerImpl.P
                    val columnLocalMap: s0_2 = composerImpl.p()
                    val columnContent: b0.b_2 = androidx.compose.ui.layout.a_2.j(columnModifier)
                    if (!validApplier) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    t_2.f0(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    t_2.f0(composerImpl, columnLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                        p9.i_2.B(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                    }
                    p9.i_2.C(0, columnContent, N0_2(composerImpl), composerImpl, 2058660585)
                    val title: String = t_2.m0(2132019143, composerImpl)
                    // The title from t_2.m0 is styled by an E_2 built directly from contentColor,
                    // t_2.N(24) and AppTextStyles.fontFamily.
                    val titleSize: Long = t_2.N(24)
                    val fontFamily: v_2 = AppTextStyles.fontFamily
                    val contentColor: Long = AppColors.contentColor
                    f3_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        E_2(contentColor, titleSize, null, fontFamily, 0L, 0, 0L, 16777180), composerImpl, 0, 0, 65534)
                    // U and t(false) are called around the optional subtitle whether or not text
                    // is null.
                    composerImpl.U(1468793971)
                    val subtitle: String? = this.text
                    // A null text omits only the subtitle; the title and footer are still drawn.
                    if (subtitle != null) {
                        f3_2.b(subtitle,
                            androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166107, composerImpl), 0.0f,
                                0.0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            E_2.a(5, 16744446, contentColor, 0L, 0L, 0L, null, AppTextStyles.body, null, null, null, null), composerImpl, 0,
                            0, 65532)
                    }
                    composerImpl.t(false)
                    // The footer takes its top padding from the same ra.e_2.s id as the subtitle,
                    // and uses AppColors.secondaryColor instead of contentColor.
                    val footerModifier: f0.o_2 = androidx.compose.foundation.layout.c_2.t(modifier, 0.0f, ra.e_2.s(2131166107, composerImpl), 0.0f,
                        0.0f, 13)
                    val footer: String = t_2.m0(2132019142, composerImpl)
                    val footerStyle: E_2 = AppTextStyles.caption
                    f3_2.b(footer, footerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        E_2.a(5, 16744446, AppColors.secondaryColor, 0L, 0L, 0L, null, footerStyle, null, null, null, null), composerImpl, 0, 0,
                        65532)
                    // The two E calls end the column first and then the row, matching the two
                    // nested layouts opened above.
                    p9.i_2.E(composerImpl, false, true, false, false)
                    p9.i_2.E(composerImpl, false, true, false, false)
                }
                return Unit
            }
            // Kind 4 goes to content, whose else branch draws it with AppTextStyles.buttonLabel.
            4 -> {
                content(scope as j0_2, composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
            else -> {
                content(scope as j0_2, composer as T.m_2, (changed as Number).toInt())
                return Unit
            }
        }
    }
}
