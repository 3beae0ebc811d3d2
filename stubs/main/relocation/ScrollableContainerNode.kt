// Stand-in for an unavailable library internal: the scroll container's bring-into-view node (internal to the foundation library).
package relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** Node of a scroll container; [parentResponder] is the scrolling node that brings children into view. */
class ScrollableContainerNode(@JvmField val parentResponder: Any?) {
    companion object {
        /** The rectangle given by [rect] in [coordinates], or null when the node is not attached. */
        @JvmStatic
        fun localRectFor(node: ScrollableContainerNode, coordinates: LayoutCoordinates, rect: Function0<*>): Rect? =
            if (coordinates.isAttached) rect.invoke() as Rect? else null
    }
}
