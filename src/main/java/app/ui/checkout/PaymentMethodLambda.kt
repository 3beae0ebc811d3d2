/*
 * Draws one payment method as a vertically centered row: the method's icon, an 8-unit gap, its
 * name stretched over the remaining width, and a trailing element from resources 2131231361 and
 * 2132019344 whose color argument depends on selected. The layout node is opened through the row
 * composer before the children and closed by LayoutHelpers.endContent after them, so every child
 * call must stay between those two points.
 */
package app.ui.checkout

import androidx.compose.foundation.layout.LayoutWeightElement
import com.app.tgtg.model.remote.payment.PaymentMethods
import seltaria.LayoutHelpers
import kotlin.jvm.internal.Lambda
import payment.PaymentComposables
import app.typography.ColorTokens
import app.typography.TextStyles

class PaymentMethodLambda(
    val selected: Boolean,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        p1 as z.r_2
        val method = p2 as PaymentMethods
        // p4 must be a Number, but its value is never read, so this row has no skip check and is
        // emitted again on every call.
        val composer = p3 as T.m_2?
        (p4 as Number).toInt()
        val centerVertically = f0.a_2.k
        val row = composer as T.r_2
        // Row layout node: measure policy, composition locals and key hash
        row.U(693286680)
        val modifier = f0.l_2.a
        val measurePolicy = F.i0_2.a(F.i_2.a, centerVertically, row)
        row.U(-1323940314)
        val keyHash = row.P
        val locals = row.p()
        val constructor = A0.k_2.b
        val materializer = androidx.compose.ui.layout.a_2.j(modifier)
        // A row whose a field isn't a T.e_2 stops here: T2.f_2.E0() runs, then a
        // NullPointerException is thrown before anything is drawn.
        if (row.a !is T.e_2) {
            T2.f_2.E0()
            throw NullPointerException()
        }
        row.X()
        // row.O picks between building a node from A0.k_2.b with o() and calling i0(); both paths
        // then set the measure policy and the locals.
        if (row.O) {
            row.o(constructor)
        } else {
            row.i0()
        }
        T.t_2.f0(row, measurePolicy, A0.k_2.e)
        T.t_2.f0(row, locals, A0.k_2.d)
        val setKeyHash = A0.k_2.f
        // The key hash is written only when row.O is true or K() returns something other than the
        // P value read above.
        if (row.O || row.K() != keyHash) {
            LayoutHelpers.setCompositeKeyHash(keyHash, row, keyHash, setKeyHash)
        }
        LayoutHelpers.startContent(0, materializer, T.N0_2(row), row, 2058660585)
        PaymentComposables.PaymentMethodIcon(method, row, 8)
        androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.d_2.k(modifier, 8f), row)
        val label = PaymentComposables.paymentMethodName(method, row)
        // A null name is shown as an empty text instead of failing.
        val text = label ?: ""
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
        }
        // Weight 1.0f with fill set to true gives the label all the width left after the icon, the
        // gap and the trailing element.
        R.f3_2.b(
            text, LayoutWeightElement(kotlin.ranges.f_2.d(1.0f, Float.MAX_VALUE), true), 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, row, 0, 1572864, 65532,
        )
        val icon = T.t_2.V(2131231361, row)
        val description = T.t_2.m0(2132019344, row)
        l0.l_2.d
        // The color argument is ColorTokens.accent when selected is true and ColorTokens.content
        // otherwise.
        androidx.compose.foundation.a_2.c(
            icon, description, null, null, null, 0.0f,
            d0.i_2.f(5, if (selected) ColorTokens.accent else ColorTokens.content), row, 8, 60,
        )
        LayoutHelpers.endContent(row, false, true, false, false)
        return Unit
    }
}
