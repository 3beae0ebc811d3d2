/*
 * A lambda that does nothing; INSTANCE is one shared zero-arity copy.
 */
package app.address

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(0)
    }

    override fun invoke() {
    }
}
