/*
 * Builds three price-related bodies chosen by kind from one captured id and one untyped price
 * value. Kind 0 returns a modifier carrying a stored callback made from id and price. Kind 1 lays
 * out a centered column with a title read through id, a 64-unit image and, when price is a
 * non-null Price, its whole-number value and currency. Any other kind shows id as text colored
 * from price. The kind 1 column is opened on the composer before its children and closed by
 * LayoutHelpers.endContent after them.
 */
package app.ui.checkout

import com.app.tgtg.model.remote.payment.Price
import seltaria.LayoutHelpers
import kotlin.jvm.internal.Lambda
import app.typography.ColorTokens
import app.typography.FontStyles

/**
 * price has a different type per kind: T.h0_2? for kind 0, Price? for kind 1, and a non-null
 * T.n1_2 holding an l0.t_2 for the rest. id is read as a text resource in kind 1 and printed as a
 * number in the last kind.
 */
class PriceCardLambda(
    val id: Int,
    val price: Any?,
    val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val modifier = f0.l_2.a
        return when (kind) {
            0 -> {
                // p1 and p3 are checked by cast but not used, and the result is built on f0.l_2.a
                // rather than on p1.
                p1 as f0.o_2
                val composer = p2 as T.r_2
                (p3 as Number).toInt()
                composer.U(837981954)
                composer.U(176310632)
                val state = price as T.h0_2?
                val invalid = composer.e(id) or composer.g(state)
                // The callback is rebuilt when e(id) or g(state) returns true, or when K() holds
                // T.l_2.a. A new value is handed to f0; otherwise the value from K() is used as it
                // is.
                var onPlaced = composer.K()
                if (invalid || onPlaced === T.l_2.a) {
                    onPlaced = F.D_2(id, state, 2)
                    composer.f0(onPlaced)
                }
                val callback = onPlaced as Function1<*, *>?
                composer.t(false)
                // The callback, possibly null after the cast, is attached through a_2.k, and the
                // resulting modifier is what kind 0 returns.
                val result = androidx.compose.ui.layout.a_2.k(modifier, callback)
                composer.t(false)
                result
            }

            1 -> {
                p1 as F.u_2
                val composer = p2 as T.m_2?
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows it
                if ((changed and 0x51) == 16 && (composer as T.r_2).B()) {
                    (composer as T.r_2).P()
                } else {
                    // fillWidth is both the column's own modifier and the tail appended with c to
                    // the title, value and currency modifiers.
                    val fillWidth = androidx.compose.foundation.layout.d_2.a
                    val centered = f0.a_2.n
                    val item = price as Price?
                    val column = composer as T.r_2
                    // Column layout node: measure policy, composition locals and key hash
                    column.U(-483455358)
                    val measurePolicy = F.t_2.a(F.i_2.c, centered, column)
                    column.U(-1323940314)
                    val keyHash = column.P
                    val locals = column.p()
                    val constructor = A0.k_2.b
                    val materializer = androidx.compose.ui.layout.a_2.j(fillWidth)
                    // If column.a isn't a T.e_2, T2.f_2.E0() runs and a NullPointerException is
                    // thrown before any child is drawn.
                    if (column.a !is T.e_2) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    column.X()
                    // column.O selects o(constructor) or i0(); the policy and locals are set after
                    // either one.
                    if (column.O) {
                        column.o(constructor)
                    } else {
                        column.i0()
                    }
                    T.t_2.f0(column, measurePolicy, A0.k_2.e)
                    T.t_2.f0(column, locals, A0.k_2.d)
                    val setKeyHash = A0.k_2.f
                    // The key hash is written only when column.O is true or K() differs from the P
                    // value read above.
                    if (column.O || column.K() != keyHash) {
                        LayoutHelpers.setCompositeKeyHash(keyHash, column, keyHash, setKeyHash)
                    }
                    LayoutHelpers.startContent(0, materializer, T.N0_2(column), column, 2058660585)
                    val titleModifier =
                        androidx.compose.foundation.layout.c_2.p(modifier, ra.e_2.s(2131166095, column)).c(fillWidth)
                    // id goes to T.t_2.m0 in the same way as the fixed resource numbers do, so
                    // kind 1 needs an id that m0 accepts.
                    val title = T.t_2.m0(id, column)
                    val titleStyle = FontStyles.heading
                    val textColor = ColorTokens.content
                    // The title, value and currency texts share textColor and the leading
                    // arguments 3 and 16744446 of H0.E_2.a. They differ only in font style:
                    // heading, emphasis and caption.
                    R.f3_2.b(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(3, 16744446, textColor, 0L, 0L, 0L, null, titleStyle, null, null, null, null),
                        column, 0, 0, 65532,
                    )
                    val iconModifier = androidx.compose.foundation.layout.d_2.k(modifier, 64f)
                    androidx.compose.foundation.a_2.c(
                        T.t_2.V(2131231131, column), null, iconModifier, null, null, 0.0f, null, column, 440, 120,
                    )
                    // A null price skips both the value and the currency, which leaves only the
                    // title and the image.
                    if (item != null) {
                        val valueModifier =
                            androidx.compose.foundation.layout.c_2.t(
                                modifier,
                                ra.e_2.s(2131166095, column),
                                ra.e_2.s(2131166095, column),
                                ra.e_2.s(2131166095, column),
                                0.0f,
                                8,
                            ).c(fillWidth)
                        // toInt drops the fraction, so a value of 4.99 is shown as 4.
                        R.f3_2.b(
                            item.value.toInt().toString(), valueModifier, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null,
                            H0.E_2.a(3, 16744446, textColor, 0L, 0L, 0L, null, FontStyles.emphasis, null, null, null, null),
                            column, 0, 0, 65532,
                        )
                        val currencyModifier =
                            androidx.compose.foundation.layout.c_2.t(
                                modifier,
                                ra.e_2.s(2131166095, column),
                                0.0f,
                                ra.e_2.s(2131166095, column),
                                ra.e_2.s(2131166095, column),
                                2,
                            ).c(fillWidth)
                        R.f3_2.b(
                            item.currency, currencyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null,
                            H0.E_2.a(3, 16744446, textColor, 0L, 0L, 0L, null, FontStyles.caption, null, null, null, null),
                            column, 0, 0, 65532,
                        )
                    }
                    // endContent sits inside the else branch, so a skipped call neither opens nor
                    // closes the column.
                    LayoutHelpers.endContent(column, false, true, false, false)
                }
                Unit
            }

            else -> {
                // Here price must be a non-null T.n1_2 whose value is an l0.t_2; its a field gives
                // the text color.
                p1 as F.j0_2
                val composer = p2 as T.m_2?
                val changed = (p3 as Number).toInt()
                // Flags 0x14 mask to 16 and may skip through B(), while 0x41 masks to 0x41 and
                // always draws.
                if ((changed and 0x51) == 16 && (composer as T.r_2).B()) {
                    (composer as T.r_2).P()
                } else {
                    // id is shown as its number, so 3 becomes "3", in the emphasis font.
                    val text = id.toString()
                    val style = FontStyles.emphasis
                    R.f3_2.b(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(
                            3, 16744446, ((price as T.n1_2).value as l0.t_2).a, 0L, 0L, 0L, null, style, null, null,
                            null, null,
                        ),
                        composer, 0, 0, 65534,
                    )
                }
                Unit
            }
        }
    }
}
