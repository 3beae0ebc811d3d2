/*
 * Measures a child under constraints taken from the third argument, then lays it out. During
 * look-ahead, the reported size depends on a callback applied to the held state's current value.
 * The width and height travel packed into one Long.
 */
package app.badge.ui

import app.tasks.ComposeErrors
import app.ui.wrapper.StateHolder
import functions.ComposableFunction3
import seltaria.LayoutHelpers
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import unit.ZoomFactor

class SizeOffsetLambda(
    private val  offsetFn: Function1<Any?, Boolean>,
    private val stateHolder: StateHolder
) : ComposableFunction3 {
    override fun invoke(measureScope: Any?, measurable: Any?, zoomFactor: Any?): Any? {
        val scope = measureScope as MeasureScope
        // The value of the third argument is used as the constraints for measure.
        val placeable = (measurable as Measurable).measure((zoomFactor as ZoomFactor).value)
        // While looking ahead, the size collapses to zero unless the callback accepts the current state
        val packSize = if (scope.isLookingAhead) {
            if (this.offsetFn(stateHolder.currentState.value) as Boolean) ComposeErrors.packSize(placeable.width, placeable.height)
            else 0L
        } else {
            ComposeErrors.packSize(placeable.width, placeable.height)
        }
        // The upper 32 bits become the first size argument and the masked lower 32 bits the
        // second. A packed 0 gives a zero size while the placeable keeps its measured size.
        return LayoutHelpers.layout(scope, (packSize shr 32).toInt(), (packSize and 4294967295L).toInt(), PlacementBlock(placeable, 1))
    }
}
