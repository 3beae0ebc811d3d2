// Stand-in for an unavailable library internal: the constraint layout measurer's state (private fields in the constraintlayout-compose library).
package Y0

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.core.state.WidgetFrame
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

/** Measurer state: [a] the root widget, [b] the placeable of each measurable, [d] the solved frames. */
class z_2 {
    @JvmField val a = ConstraintWidgetContainer(0, 0)
    @JvmField val b = LinkedHashMap<Measurable, Placeable>()
    @JvmField val d = LinkedHashMap<Measurable, WidgetFrame>()
}
