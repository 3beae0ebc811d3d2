/*
 * A lambda that does nothing when invoked, with one shared INSTANCE.
 */
package app.navigation2

class NoOpLambda(noOp: Int) : () -> Unit {

    override fun invoke() { }

    companion object {
        val INSTANCE = NoOpLambda(0)
    }
}
