/*
 * Holds a Composer lambda of a given arity that draws nothing itself; two shared instances cover
 * arity 0 and 1. When the changed flags pass the mask test and the composer is skipping, it only
 * skips to the end of the current group.
 */
package app.shared

class ComposableLambda(val arity: Int) : Function2<Composer, Int, Unit> {
    companion object {
        @JvmField
        val noArgs = ComposableLambda(arity = 0)

        @JvmField
        val oneArg = ComposableLambda(arity = 1)
    }

    override fun invoke(composable: Composer, changed: Int) = content(composable, changed)

    fun content(composable: Composer, changed: Int) {
        when (arity) {
            // With changed = 2, 2 and 11 gives 2, so the skipping check runs; with changed = 3,
            // the masked value is 3 and nothing happens.
            0 -> if ((changed and 11) == 2) {
                val composer = composable as ComposerImpl
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }

            else -> if ((changed and 11) == 2) {
                val composer = composable as ComposerImpl
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
