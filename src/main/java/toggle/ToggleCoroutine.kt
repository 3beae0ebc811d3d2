package toggle

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Animates [animation] to the side of the toggle that [toggled] now holds (1 for on, 0 for off);
 * the continuation argument is unused.
 */
class ToggleCoroutine(
    private val animation: Animatable<Float, AnimationVector1D>,
    private val toggled: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animation.animateTo(if (toggled.value == true) 1f else 0f)
    }
}
