package app.commands

import B0.W0_2
import B0.j0_2

/**
 * `(String) -> Unit` adapter that forwards the string to [sink].
 */
class StringForwarder(
    private val sink: W0_2,
    private val kind: Int
) : (String) -> Unit {

    override fun invoke(s: String) {
        // Both branches cast sink to j0_2, so kind changes nothing; a sink of any other type
        // throws ClassCastException.
        when (kind) {
            0 -> (sink as j0_2).a(s)
            else -> (sink as j0_2).a(s)
        }
    }
}
