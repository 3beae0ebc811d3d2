package app.ui.dispatch

import android.widget.PopupWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * A popup window placed over an anchor: [positionProvider] computes where, [updatePosition] moves
 * the window there.
 */
class PopupContainer(
    private val window: PopupWindow,
    private val anchorBounds: () -> IntRect,
    private val windowSize: () -> IntSize,
    private val popupSize: () -> IntSize,
    var positionProvider: PopupPositionProvider,
) {
    /** Moves the window to the position the provider computes now. */
    fun updatePosition() {
        val position: IntOffset = positionProvider.calculatePosition(anchorBounds(), windowSize(), LayoutDirection.Ltr, popupSize())
        window.update(position.x, position.y, -1, -1)
    }
}
