/*
 * Wraps a no-argument action; each invoke runs it once and returns Unit.
 */
package app.ui.lambdas

class RunAndReturnUnitLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
