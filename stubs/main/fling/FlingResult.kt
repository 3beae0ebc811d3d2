// Stand-in for an unavailable library internal: the result of a snapping fling of Compose foundation.
package fling

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/** The offset the fling did not consume and the animation state it ended in. */
class FlingResult(
    val remainingOffset: Float,
    val currentAnimationState: AnimationState<Float, AnimationVector1D>,
)
