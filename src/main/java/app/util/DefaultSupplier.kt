/*
 * Returns Unit for kind 0 and the system display metrics for any other kind.
 */
package app.util

import android.content.res.Resources

internal class DefaultSupplier(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            else -> Resources.getSystem().displayMetrics
        }
    }

    companion object {

        val unitSupplier = DefaultSupplier(0)
        /**
         * Any nonzero kind, such as 1, gives metrics.
         */
        val displayMetricsSupplier = DefaultSupplier(1)
    }
}
