/*
 * Animates the rotation to 180 degrees while expanded and back to 0 otherwise. It suspends until
 * the animation finishes or is cancelled.
 */
package app.store

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

suspend fun ChevronRotationEffect(
    rotation: Animatable<Float, AnimationVector1D>,
    expandedState: MutableState<Boolean>,
) {
    rotation.animateTo(
        targetValue = if (expandedState.value) 180f else 0f
    )
}
