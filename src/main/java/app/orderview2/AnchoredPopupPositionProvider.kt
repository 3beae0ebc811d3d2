package app.orderview2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

// Places the popup at the anchor's x, and at the anchor's y moved up by the state's value, plus 24.
class AnchoredPopupPositionProvider(val anchor: LayoutCoordinates, val density: MutableFloatState) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val position = anchor.positionInWindow()
        val x = position.x
        val y = position.y
        // The state's float is cut to an int before subtracting; e.g. anchor y 300, value 40.7
        // gives 300 - 40 + 24 = 284.
        return IntOffset(x.toInt(), y.toInt() - density.floatValue.toInt() + 24)
    }
}
