package app.scroll

import android.view.View
import android.view.ViewGroup

/**
 * Sets the window insets of a screen as [view]'s margins. [keep] marks the sides left as they
 * are, one bit a side: 1 left, 2 top, 4 right, 8 bottom; a side not kept takes [top] (top),
 * [bottom] (bottom) or 0 (left and right). 13 sets only the top margin, 7 only the bottom one.
 */
fun applyInsets(view: View, top: Int, bottom: Int, keep: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        if (keep and 1 != 0) params.leftMargin else 0,
        if (keep and 2 != 0) params.topMargin else top,
        if (keep and 4 != 0) params.rightMargin else 0,
        if (keep and 8 != 0) params.bottomMargin else bottom,
    )
    view.layoutParams = params
}
