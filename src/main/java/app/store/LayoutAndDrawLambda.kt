/*
 * One class provides two Compose callbacks, selected by the variant, and the companion holds one
 * shared instance of each. invoke casts its argument to the receiver type its variant expects, so
 * passing the other kind of receiver throws ClassCastException.
 */
package app.store

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import app.typography.ColorTokens

// Variant 0 pins a layout to its parent's start and top; any other variant draws a line below the content.
class LayoutAndDrawLambda(private val variant: Int) : (Any) -> Unit {

    override fun invoke(receiver: Any) {
        when (variant) {
            0 -> with(receiver as ConstrainScope) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
            else -> with(receiver as DrawScope) {
                val strokeWidth = 2.dp.toPx()
                val height = size.height
                // The line sits 4 dp below the bottom edge, outside the drawn bounds. For example,
                // a 100 px tall area at density 2 gets its 4 px stroke at y = 108.
                val lineY = 4.dp.toPx() + height
                drawLine(
                    Color(ColorTokens.divider.toULong()),
                    Offset(0f, lineY),
                    Offset(size.width, lineY),
                    strokeWidth
                )
            }
        }
    }

    companion object {
        val constrainAs = LayoutAndDrawLambda(0)
        val drawBehind = LayoutAndDrawLambda(1)
    }
}
