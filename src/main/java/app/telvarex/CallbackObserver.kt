/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer that also exposes that function
 * as its FunctionAdapter delegate.
 */
package app.telvarex

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
public class CallbackObserver(private val kind: Int, private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    public override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(e: Any?) {
        function.invoke(e)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash use only the wrapped function, so two wrappers of one function compare
        // equal.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
