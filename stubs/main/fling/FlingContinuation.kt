// Stand-in for an unavailable library internal: the continuation of a snapping fling of Compose foundation.
package fling

import kotlin.coroutines.Continuation

/** Resumed with the fling's result once it ends. */
interface FlingContinuation : Continuation<Any?>
