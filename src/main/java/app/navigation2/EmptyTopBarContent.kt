/*
 * Draws nothing, and the shared instance has arity 3. Only when changed and 0x51 is 16, as for
 * changed 16 or 18, is B() checked and P() possibly called.
 */
package app.navigation2

import kotlin.jvm.internal.Lambda

/**
 * Empty actions content for the centered top app bar.
 */
class EmptyTopBarContent(arity: Int) : Lambda<Unit>(arity), Function3<F.j0_2, T.m_2, Int, Unit>
{
    override fun invoke(scope: F.j0_2, composer: T.m_2, changed: Int) {
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as T.r_2
            if (composerImpl.B()) {
                composerImpl.P()
            }
        }
    }

    companion object
    {
        @JvmField
        val instance = EmptyTopBarContent(3)
    }
}
