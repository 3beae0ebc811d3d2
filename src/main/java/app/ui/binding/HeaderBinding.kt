/*
 * Builds a feed group header in code, without a layout file: a vertical LinearLayout holding a
 * title and, below it, a subtitle TextView.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A group header of the Shop tab's feed: its title and subtitle. */
class HeaderBinding(private val rootView: LinearLayout, val titleTv: TextView, val subTitleTv: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HeaderBinding {
            val context = inflater.context
            // Eight density-independent pixels in pixels, truncated by toInt. At density 2.0 this
            // gives 16, and at 2.625 it gives 21.
            val gap = (8 * context.resources.displayMetrics.density).toInt()
            // At density 2.0 the padding is 16 left, 32 top, 16 right and 0 bottom.
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(gap, 2 * gap, gap, 0) }
            val title = TextView(context)
            val subtitle = TextView(context)
            // The order of adding sets the order on screen, so the title must be added before the
            // subtitle.
            root.addView(title)
            root.addView(subtitle)
            return HeaderBinding(root, title, subtitle)
        }
    }
}
