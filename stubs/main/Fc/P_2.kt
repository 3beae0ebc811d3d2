// Stand-in for an unavailable library internal: the coroutines library's dispatchers holder under its minified name.
package Fc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object P_2 {
    /** The dispatcher for blocking work (Dispatchers.IO). */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
