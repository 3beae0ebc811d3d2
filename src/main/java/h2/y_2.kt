/*
 * Captures every argument of one m1.b_2.f call, including two strings and five one-argument
 * functions, and replays the call when invoked with a composer. The second invoke argument is
 * ignored. q gets its lowest bit set before going through T.t_2.o0, so a q of 4 becomes 5, while r
 * is passed unchanged and the result is always Unit.
 */
package h2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class y_2(
    @JvmField val g: NavHostController?,
    @JvmField val h: String?,
    @JvmField val i: Modifier?,
    @JvmField val j: Alignment?,
    @JvmField val k: String?,
    @JvmField val l: Function1<*, *>?,
    @JvmField val m: Function1<*, *>?,
    @JvmField val n: Function1<*, *>?,
    @JvmField val o: Function1<*, *>?,
    @JvmField val p: Function1<*, *>?,
    @JvmField val q: Int,
    @JvmField val r: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        m1.b_2.f(
            g,
            h,
            i,
            j,
            k,
            l,
            m,
            n,
            o,
            p,
            p1 as Composer,
            T.t_2.o0(q or 1),
            r,
        )
        return Unit
    }
}
