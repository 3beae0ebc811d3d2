// Stand-in for an unavailable library internal: the layer block built from a solved widget frame (lambda inside the constraintlayout-compose library).
package o0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.constraintlayout.core.state.WidgetFrame

/** Applies the transform of [frame] to a graphics layer; [kind] is the lambda's slot. */
class b_2(private val frame: WidgetFrame, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (!frame.pivotX.isNaN() || !frame.pivotY.isNaN()) {
            scope.transformOrigin = TransformOrigin(
                if (frame.pivotX.isNaN()) 0.5f else frame.pivotX,
                if (frame.pivotY.isNaN()) 0.5f else frame.pivotY,
            )
        }
        if (!frame.rotationX.isNaN()) scope.rotationX = frame.rotationX
        if (!frame.rotationY.isNaN()) scope.rotationY = frame.rotationY
        if (!frame.rotationZ.isNaN()) scope.rotationZ = frame.rotationZ
        if (!frame.translationX.isNaN()) scope.translationX = frame.translationX
        if (!frame.translationY.isNaN()) scope.translationY = frame.translationY
        if (!frame.translationZ.isNaN()) scope.shadowElevation = frame.translationZ
        if (!frame.scaleX.isNaN() || !frame.scaleY.isNaN()) {
            scope.scaleX = if (frame.scaleX.isNaN()) 1f else frame.scaleX
            scope.scaleY = if (frame.scaleY.isNaN()) 1f else frame.scaleY
        }
        if (!frame.alpha.isNaN()) scope.alpha = frame.alpha
    }
}
