/*
 * Runs a two-step color animation on an animatable supplied by the caller, suspending until both
 * steps finish.
 */
package app.ui.components2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import app.typography.ColorTokens

/**
 * Animates the color to [ColorTokens.flashColor] over two seconds,
 * then to [ColorTokens.settledColor] over one second.
 */
class AnimationDelayJob(
    private val animatable: Animatable<Color, AnimationVector4D>,
) {
    /**
     * Each animateTo call suspends until it completes, so the settle step starts only after the
     * flash ends, about three seconds in all; cancelling the calling coroutine stops the
     * animation.
     */
    suspend fun run() {
        animatable.animateTo(
            targetValue = ColorTokens.flashColor,
            animationSpec = tween(durationMillis = 2000),
        )
        animatable.animateTo(
            targetValue = ColorTokens.settledColor,
            animationSpec = tween(durationMillis = 1000),
        )
    }
}
