/*
 * A zero-argument function that does nothing, whatever its instance value; EMPTY and NOOP differ
 * only in that number.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class UnitLambda(val instance: Int) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        val EMPTY = UnitLambda(0)
        @JvmField
        val NOOP = UnitLambda(1)
    }

    override fun invoke() {
        when (instance) {
            0 -> Unit
            else -> Unit
        }
    }
}
