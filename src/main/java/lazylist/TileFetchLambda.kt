/*
 * Turns a width and height into a MeasureResult by adding fixed offsets, clamping each sum to the
 * constraints packed in tileSize, and laying out through the measure scope of source with no
 * alignment lines.
 */
package lazylist

import functions.TriFunction
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasureResult
import lazylayout.MeasureScopeImpl
import lazylayout.MeasureScopeOwner
import measure.ConstraintUtils

/**
 * Lays out content whose size, grown by the offsets, is constrained by [tileSize].
 */
class TileFetchLambda(
    val source: MeasureScopeOwner,
    val tileSize: Long,
    val offsetX: Int,
    val offsetY: Int,
    val kind: Int,
) : Lambda<Any?>(3), TriFunction<Int, Int, Function1<Any?, Unit>, MeasureResult>
{
    fun fetchTile(x: Int, y: Int, function: Function1<Any?, Unit>): MeasureResult {
        // Offsets are added before constraining, so x 100 with offsetX 16 asks for 116, which
        // constrainWidth then bounds by tileSize.
        val left = ConstraintUtils.constrainWidth(x + offsetX, tileSize)
        val top = ConstraintUtils.constrainHeight(y + offsetY, tileSize)
        return (source as MeasureScopeImpl).measureScope.layout(left, top, emptyMap(), function)
    }

    /**
     * Forwards the three arguments unchanged to fetchTile.
     */
    override fun invoke(o: Int, o1: Int, o2: Function1<Any?, Unit>): MeasureResult {
        return fetchTile(o, o1, o2)
    }
}
