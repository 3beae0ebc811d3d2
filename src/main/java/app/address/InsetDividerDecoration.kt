/*
 * Draws a divider drawable across the RecyclerView: once at the top, and once under each attached
 * child. Each divider is inset on both sides by margin beyond the list's padding and is as tall as
 * the drawable's intrinsic height. divider is lateinit and must be assigned before the first draw.
 */
package app.address

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class InsetDividerDecoration() : RecyclerView.ItemDecoration() {
    var margin: Int = 0
    lateinit var divider: Drawable
    override fun onDraw(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + margin
        val right = parent.width - parent.paddingRight - margin
        var top = 0
        var bottom = divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(c)
        // With 3 children the range is 0..2; with none it is 0..-1, which is empty, so only the
        // top divider is drawn.
        for (i in IntProgression.fromClosedRange(0, parent.childCount - 1, 1)) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // A child with bottom 100 and bottomMargin 8 gets a divider from 108 to 108 plus the
            // drawable height.
            top = child.bottom + params.bottomMargin
            bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
