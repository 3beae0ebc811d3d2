/*
 * Wraps an optional action as a no-argument function whose kind picks the result. Kinds 7, 8, 9,
 * 10 and 22 return the action's result cast to ViewModelStore; any other kind runs the action and
 * returns Unit.
 */
package app.orderview2

import androidx.lifecycle.ViewModelStore

class CallbackDispatcher(private val kind: Int, private val action: (() -> Any?)?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2 -> runAction()
            7 -> getStore()
            8 -> getStore()
            9 -> getStore()
            10 -> getStore()
            22 -> getStore()
            else -> runAction()
        }
    }

    fun runAction() {
        when (kind) {
            // Only kind 2 skips a null action; every other kind throws NullPointerException when
            // action is null.
            2 -> if (action != null) action()
            else -> action!!()
        }
    }

    fun getStore(): ViewModelStore {
        return when (kind) {
            // The result of action must be a ViewModelStore, or the cast throws ClassCastException.
            7 -> action!!() as ViewModelStore
            8 -> action!!() as ViewModelStore
            9 -> action!!() as ViewModelStore
            10 -> action!!() as ViewModelStore
            else -> action!!() as ViewModelStore
        }
    }
}
