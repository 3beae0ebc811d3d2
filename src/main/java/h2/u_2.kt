// SuspendLambda and throwOnFailure are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package h2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that, once the transition j has settled, hands every entry in l to m and removes
 * from k every key other than the target entry's id.
 */
class u_2(
    @JvmField val j: Transition<*>,
    @JvmField val k: MutableMap<Any?, Any?>,
    @JvmField val l: State<*>,
    @JvmField val m: i_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Creates a fresh copy bound to the given continuation and runs it at once, resuming with
        // a Unit result.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as u_2).invokeSuspend(Result.success(Unit))
    }

    /**
     * The copy shares j, k, l and m, so removals made by any run act on the same map k.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return u_2(
            j,
            k,
            l,
            m,
            completion as Continuation<Any?>,
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume is rethrown before any state is touched.
        result.throwOnFailure()
        // While the transition is still moving between states, nothing is reported or removed.
        if (j.currentState == j.targetState) {
            @Suppress("UNCHECKED_CAST")
            val items = l.value as List<NavBackStackEntry>
            for (item in items) {
                m.b().b(item)
            }

            val selected = j.targetState as NavBackStackEntry

            // Keys to drop are gathered first and removed in a second loop, so k is not changed
            // while its entries are being iterated. For example, with keys a, b and c and a target
            // id of b, a and c are removed and only b stays.
            val filtered = LinkedHashMap<Any?, Any?>()
            for (entry in k.entries) {
                val key = entry.key
                if (key != selected.id) {
                    filtered[key] = entry.value
                }
            }

            for (entry in filtered.entries) {
                k.remove(entry.key)
            }
        }
        return Unit
    }
}
