/*
 * Holds the arguments of one composable call and replays the call when invoked with a composer and
 * flags. The second constructor stores a nav controller, a graph, a modifier, an alignment and
 * four one-argument functions, with g taken from its last argument, and for g 0, 1 and 2, a
 * forwards all of them to m1.b_2.e. The first constructor stores a transition, two animation
 * values and content lambdas, with g fixed at 3, which sends a to its final branch. Both shapes
 * reuse the same fields, so which casts hold depends on the constructor used.
 */
package h2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import java.util.Objects
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.badge.ui.X_2
import app.badge.ui.Y_2

class v_2 : Lambda<Any>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in a; the first constructor sets it to 3 and the second to i3.
     */
    @JvmField val g: Int
    @JvmField val h: Any?
    @JvmField val l: Function1<*, *>?
    @JvmField val j: Modifier?
    @JvmField val i: Any?
    @JvmField val k: Any?
    @JvmField val m: Function<*>?
    @JvmField val n: Any?
    @JvmField val o: Function<*>?
    @JvmField val p: Int
    /**
     * p and q are the caller's flag words. p gets its lowest bit set before each call, so a p of 6
     * becomes 7 before going through T.t_2.o0, while q is passed unchanged.
     */
    @JvmField val q: Int

    constructor(
        transition: Transition<*>?,
        function: Function1<*, *>?,
        modifier: Modifier?,
        enter: X_2?,
        exit: Y_2?,
        function1: Function2<*, *, *>?,
        content: Function3<*, *, *, *>?,
        i1: Int,
        i2: Int,
    ) : super(2) {
        // n has no matching constructor argument in this shape and stays null.
        g = 3
        h = transition
        l = function
        j = modifier
        i = enter
        k = exit
        m = function1
        n = null
        o = content
        p = i1
        q = i2
    }

    /**
     * Branches 0, 1 and 2 make identical calls. In them m, n and o must be non-null because they
     * are cast to non-null function types, while j and l are passed as stored and may be null.
     */
    fun a(composer: Composer, flags: Int) {
        when (g) {
            2 -> {
                val owner = h as NavHostController
                val state = i as NavGraph
                val style = k as Alignment

                m1.b_2.e(
                    owner,
                    state,
                    j,
                    style,
                    l,
                    m as Function1<*, *>,
                    n as Function1<*, *>,
                    o as Function1<*, *>,
                    composer,
                    T.t_2.o0(p or 1),
                    q,
                )
            }
            0, 1 -> {
                val owner = h as NavHostController
                val state = i as NavGraph
                val style = k as Alignment

                m1.b_2.e(
                    owner,
                    state,
                    j,
                    style,
                    l,
                    m as Function1<*, *>,
                    n as Function1<*, *>,
                    o as Function1<*, *>,
                    composer,
                    T.t_2.o0(p or 1),
                    q,
                )
            }
            else -> {
                // The transition-shaped fields are cast back to the types the first constructor
                // stored.
                val owner = h as Transition<*>
                val state = i as X_2
                val style = k as Y_2
                val content = m as Function2<*, *, *>

                Objects.requireNonNull(n)
                kotlin.jvm.internal.q_2.a(
                    owner,
                    l,
                    j,
                    state,
                    style,
                    content,
                    o as Function3<*, *, *, *>,
                    composer,
                    T.t_2.o0(p or 1),
                    q,
                )
            }
        }
    }

    /**
     * Every g reaches a with the composer from p1 and the flags from p2, and the result is always
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (g) {
            2 -> a(p1 as Composer, (p2 as Number).toInt())
            0 -> a(p1 as Composer, (p2 as Number).toInt())
            1 -> a(p1 as Composer, (p2 as Number).toInt())
            else -> a(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    /**
     * g is the last argument, so callers pick 0, 1 or 2 to reach the navigation branch; any other
     * value sends a to the transition branch.
     */
    constructor(
        navController: NavHostController?,
        graph: NavGraph?,
        modifier: Modifier?,
        alignment: Alignment?,
        function: Function1<*, *>?,
        function1: Function1<*, *>?,
        function2: Function1<*, *>?,
        function3: Function1<*, *>?,
        i1: Int,
        i2: Int,
        i3: Int,
    ) : super(2) {
        g = i3
        h = navController
        i = graph
        j = modifier
        k = alignment
        l = function
        m = function1
        n = function2
        o = function3
        p = i1
        q = i2
    }
}
