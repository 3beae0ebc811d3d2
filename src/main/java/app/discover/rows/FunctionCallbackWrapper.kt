package app.discover.rows

import kotlin.jvm.internal.FunctionAdapter
import v1.a_2

/**
 * Wraps [function] as an [a_2] callback; two wrappers are equal when they wrap equal functions.
 */
class FunctionCallbackWrapper(
    private val variant: Int,
    private val function: (Any?) -> Any?,
) : a_2, FunctionAdapter, v1.TextChangedBehavior {
    /**
     * Exposes the wrapped function so equals can compare wrappers through their delegates.
     */
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun b(event: Any?) {
        function.invoke(event)
    }

    /** As a text watcher's behaviour: hands the new text to the function as a String. */
    override fun onChanged(text: android.text.Editable) {
        function.invoke(text.toString())
    }

    override fun equals(other: Any?): Boolean {
        return when (variant) {
            0 -> {
                // Equal only to another a_2 that is also a FunctionAdapter wrapping an equal
                // function; variant does not change the result.
                other != null && other is a_2 && other is FunctionAdapter && function == other.getFunctionDelegate()
            }
            else -> {
                other != null && other is a_2 && other is FunctionAdapter && function == other.getFunctionDelegate()
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes the wrapped function, in step with equals, so equal wrappers collide in hash
        // sets.
        return function.hashCode()
    }
}
