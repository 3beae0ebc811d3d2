/*
 * Maps either a transition scope to an animation spec, or a transition state to a float taken from
 * the enter or exit data. kind decides both which of the two is done and whether the fade entry or
 * the scale entry is used.
 */
package app.badge.ui

import androidx.compose.animation.b_2
import app.ui.wrapper.AnimatedTransitionScope
import app.ui.wrapper.FiniteAnimationSpec

class TransitionResolver(
    private val enter: EnterData,
    private val exit: ExitData,
    private val kind: Int
) : (Any?) -> Any? {

    private fun resolveScale(state: TransitionState): Float {
        // Ordinal 0 uses the enter value, 1 gives 1.0 and 2 uses the exit value. A missing fade or
        // scale entry also gives 1.0, and any other ordinal throws.
        return when (state.ordinal) {
            0 -> (if (kind == 1) enter.data.fade?.alpha else enter.data.scale?.scale) ?: 1.0f
            1 -> 1.0f
            2 -> (if (kind == 1) exit.data.fade?.alpha else exit.data.scale?.scale) ?: 1.0f
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun resolveSpec(transition: AnimatedTransitionScope): FiniteAnimationSpec {
        // Fallback used when the scope is between some other pair of states, or when the chosen
        // entry has no spec.
        val default = b_2.b

        return if (transition.transitionsBetween(TransitionState.PreEnter, TransitionState.Visible)) {
            val spec = if (kind == 0) enter.data.fade?.animationSpec else enter.data.scale?.animationSpec
            spec ?: default
        } else if (transition.transitionsBetween(TransitionState.Visible, TransitionState.PostExit)) {
            val spec = if (kind == 0) exit.data.fade?.animationSpec else exit.data.scale?.animationSpec
            spec ?: default
        } else {
            default
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 use the fade entry, as a spec and an alpha. Kind 2 and any other value use
        // the scale entry. For example, kind 2 with a scope from PreEnter to Visible returns the
        // enter scale spec.
        return when (kind) {
            0 -> resolveSpec(p1 as AnimatedTransitionScope)
            1 -> resolveScale(p1 as TransitionState)
            2 -> resolveSpec(p1 as AnimatedTransitionScope)
            else -> resolveScale(p1 as TransitionState)
        }
    }
}
