// Stand-in for an unavailable library internal: the scrolling node that computes bring-into-view offsets (internal to the foundation library).
package gestures

import androidx.compose.ui.geometry.Rect

/** Scrolling content of [viewportSize] (packed width and height). */
class ScrollContentNode(@JvmField val viewportSize: Long) {
    /** The scroll offset (packed x and y) that brings [bounds] fully into a viewport of [size]. */
    fun scrollOffsetFor(size: Long, bounds: Rect): Long {
        val width = (size shr 32).toInt().toFloat()
        val height = size.toInt().toFloat()
        val dx = relocation(bounds.left, bounds.right, width)
        val dy = relocation(bounds.top, bounds.bottom, height)
        return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
    }

    private fun relocation(start: Float, end: Float, size: Float): Float = when {
        start >= 0f && end <= size -> 0f
        start < 0f && end > size -> 0f
        kotlin.math.abs(start) < kotlin.math.abs(end - size) -> start
        else -> end - size
    }
}
