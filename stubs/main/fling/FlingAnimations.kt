// Stand-in for an unavailable library internal: the decay and settle steps of a snapping fling of Compose foundation.
package fling

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs
import kotlin.math.sign

/** Scrolls by the distance a fling covers, at once, and reports what is left over. */
object FlingAnimations {

    /** Decays the fling's velocity, scrolling at most [distance]. */
    fun decay(
        scope: ScrollScope?,
        distance: Float,
        state: AnimationState<Float, AnimationVector1D>,
        spec: DecayAnimationSpec<Float>,
        listener: FlingListener?,
        continuation: FlingContinuation?,
    ): Any? {
        val target = spec.calculateTargetValue(0f, state.velocity)
        val offset = if (abs(target) > abs(distance)) distance else target
        val consumed = scope?.scrollBy(offset) ?: 0f
        listener?.onRemainingScrollOffset(distance - consumed)
        return FlingResult(distance - consumed, state)
    }

    /** Settles on [target], which lies [distance] away. */
    fun settle(
        scope: ScrollScope?,
        target: Float,
        distance: Float,
        state: AnimationState<Float, AnimationVector1D>,
        spec: AnimationSpec<Float>,
        listener: FlingListener?,
        continuation: FlingContinuation?,
    ): Any? {
        val offset = sign(target) * abs(distance)
        val consumed = scope?.scrollBy(offset) ?: 0f
        listener?.onRemainingScrollOffset(distance - consumed)
        return FlingResult(distance - consumed, state)
    }
}
