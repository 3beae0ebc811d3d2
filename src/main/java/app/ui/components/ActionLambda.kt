package app.ui.components

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Wraps a callback and runs it; states 18 and 19 return its result, and any other state returns
 * Unit.
 */
class ActionLambda(state: Int, callback: Function0<*>) :
    Lambda<Any?>(0), Function0<Any?> {
    val callback: Function0<*>

    val state: Int

    init {
        this.state = state
        this.callback = callback
    }

    override operator fun invoke(): Any? {
        return when (state) {
            // The result is cast to ViewModelStore, which may be null, so a value of any other type
            // fails the cast.
            18, 19 -> callback.invoke() as ViewModelStore?
            else -> {
                callback.invoke()
                Unit
            }
        }
    }
}
