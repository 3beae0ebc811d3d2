/*
 * Positions a popup from the anchor's own location rather than from the bounds passed in. The
 * anchorBounds, layoutDirection and popupContentSize arguments are not used.
 */
package app.ui.checkout

import anchor.AnchorState
import androidx.compose.ui.layout.a_2
import app.ui.dispatch.PopupPositionProvider
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.I_2
import androidx.compose.ui.unit.IntRect
import metrics.LayoutDirection
import runtime.AnimatedState
import app.shared.ComposeRuntime
import runtime.LazyItemInfo

internal class AnchorPositionProvider(
    private val anchor: AnchorState,
    private val density: AnimatedState,
    private val offset: I_2
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // X is the anchor's offset from a_2.m(anchor), truncated to an Int. Y is pushed down by
        // half of the density state's height and by offset.a.
        val locationX = Offset.getX(a_2.m(anchor)).toInt()
        val locationY = Offset.getY(a_2.m(anchor)).toInt()
        // Example: anchor Y 100, height 41 and offset.a 8 give 100 + 20 + 8 = 128. The halving is
        // integer division, so 41 / 2 is 20.
        return ComposeRuntime.packIntOffset(
            x = locationX,
            y = locationY + (density as LazyItemInfo).height().toInt() / 2 + offset.a.toInt()
        )
    }
}
