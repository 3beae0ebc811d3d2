package app.lambdas

import app.target.ActionTarget

/**
 * Runs action [kind] on [target].
 */
class TargetCallback(private val target: ActionTarget, private val kind: Int) : () -> Unit {
    override fun invoke() = target.onAction(kind)
}
