// Stand-in for an unavailable library internal: the bottom sheet's expand coroutine lambda (inside the material3 library).
package sheet

import kotlinx.coroutines.CoroutineScope
import material.ExpandableState
import kotlin.coroutines.Continuation

/** Expands [state]; the continuation argument is unused. */
class ExpandCoroutine(private val state: ExpandableState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.expand()
    }
}
