/*
 * Returns a new Handler on every call, bound to the calling thread's Looper.
 */
package app.discover.rows

import android.os.Handler
import kotlin.jvm.functions.Function0

internal object HandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler()
    }
}
