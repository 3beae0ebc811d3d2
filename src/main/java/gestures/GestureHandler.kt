package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input of a tappable text; kind 7 runs [onTap] on every tap. */
class GestureHandler(
    private val kind: Int,
    private val onTap: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { onTap() })
    }
}
