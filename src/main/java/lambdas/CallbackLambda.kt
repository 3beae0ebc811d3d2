package lambdas

/** A click callback remembered by a composable; kind 22 runs [action]. */
class CallbackLambda(
    private val kind: Int,
    private val action: Function0<*>,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
