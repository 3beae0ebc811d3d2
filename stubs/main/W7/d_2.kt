// Stand-in for an unavailable library internal: the merged coroutine builder helpers of the coroutines library (launch under its minified name).
package W7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object d_2 {
    /**
     * launch(scope, context, start, block) with the compiler's default mask [defaults]: bit 1 leaves
     * [context] at its default, bit 2 [start].
     */
    @JvmStatic
    fun z0(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )
}
