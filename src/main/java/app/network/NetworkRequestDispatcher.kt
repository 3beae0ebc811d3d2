package app.network

import bo.app.ff
import bo.app.fm
import bo.app.lf
import bo.app.ry
import com.braze.support.BrazeLogger

/**
 * Sends a request built from [source] for the given range, or logs a warning when it cannot be sent.
 */
object NetworkRequestDispatcher {
    fun dispatchRequest(source: ry, start: Long, end: Long) {
        val request = source as lf
        // Without this check no request object is built; only a warning is logged and the handler
        // is never called.
        if (!request.f.r()) {
            BrazeLogger.brazelog(request, BrazeLogger.Priority.W, null, ff.a)
            return
        }
        val result = fm(
            request.f,
            request.e.baseUrlForRequests,
            start,
            end,
            request.b,
            0
        )
        // The built request is handed back to the source's own handler, not returned to the
        // caller.
        request.a(result)
    }
}
