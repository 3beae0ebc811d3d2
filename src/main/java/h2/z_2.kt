/*
 * Supplies, through the shared instance g, a function that ignores targetState and returns
 * androidx.compose.animation.b_2.c applied to a fixed A.f_2.o spec and 2.
 */
package h2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class z_2(i: Int) : Lambda<Any>(i), Function1<z.t_2, Any> {
    override fun invoke(targetState: z.t_2): Any {
        return androidx.compose.animation.b_2.c(A.f_2.o(700, 0, null, 6), 2)
    }

    companion object {
        @JvmField
        val g = z_2(1)
    }
}
