/*
 * Builds a closed outline into a PlatformPath, clockwise from the top-left corner: four
 * quarter-circle corners joined by straight edges, with a cubic notch on the right edge and its
 * mirror on the left. One lazily created RectF in arcRect is reused for every corner, and the
 * direction argument is not read.
 */
package app.orderview2

import android.graphics.RectF
import app.ui.geometry.PackedSize
import app.ui.graphics.DrawPath
import app.ui.graphics.PlatformPath
import app.ui.unit.Direction

// Rounded rectangle whose left and right edges bulge inwards at cutHeight above the bottom.
class RoundedRectPathLambda(
    val radius: Float,
    val cutHeight: Float,
) : (DrawPath, PackedSize, Direction) -> Unit {
    override fun invoke(receiver: DrawPath, size: PackedSize, direction: Direction) {
        val packed = size.packed
        val width = PackedSize.width(packed)
        val height = PackedSize.height(packed)
        val r = radius
        val d = 2 * r
        val path = receiver as PlatformPath
        if (path.arcRect == null) {
            path.arcRect = RectF()
        }
        path.arcRect!!.set(0f, 0f, d, d)
        val p = path.internalPath
        p.arcTo(path.arcRect!!, 180f, 90f, false)
        path.lineTo(width - d, 0f)
        if (path.arcRect == null) {
            path.arcRect = RectF()
        }
        path.arcRect!!.set(width - d, 0f, width, d)
        p.arcTo(path.arcRect!!, -90f, 90f, false)
        // Each notch's first control point equals its start point, so the notch reaches at most
        // 1.5r × 4/9 = 2r/3 inward, at t = 2/3. With radius 12, a notch spans 24 units of height
        // and is 8 units deep.
        val f2 = 1.5f * r
        val g1x = width
        val g1y = height - cutHeight - r
        val g2x = width - f2
        val g2y = height - cutHeight
        val g3x = width
        val g3y = height - cutHeight + r
        path.lineTo(g1x, g1y)
        p.cubicTo(g1x, g1y, g2x, g2y, g3x, g3y)
        // The straight edges run downward only while cutHeight is between 3 × radius and height −
        // 3 × radius.
        path.lineTo(width, height - d)
        if (path.arcRect == null) {
            path.arcRect = RectF()
        }
        path.arcRect!!.set(width - d, height - d, width, height)
        p.arcTo(path.arcRect!!, 0f, 90f, false)
        path.lineTo(d + 0f, height)
        if (path.arcRect == null) {
            path.arcRect = RectF()
        }
        path.arcRect!!.set(0f, height - d, d, height)
        p.arcTo(path.arcRect!!, 90f, 90f, false)
        val g4x = 0f
        val g4y = height - cutHeight - r
        val g5x = f2 + 0f
        val g5y = height - cutHeight
        val g6x = 0f
        val g6y = height - cutHeight + r
        path.lineTo(g6x, g6y)
        p.cubicTo(g6x, g6y, g5x, g5y, g4x, g4y)
        path.lineTo(0f, 0f + d)
        p.close()
    }
}
