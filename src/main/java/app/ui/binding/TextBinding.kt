/*
 * Builds a vertical LinearLayout in code, with no layout resource or view ids, holding a title
 * text above a body text, and wraps the three views.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A text block of the Shop tab's feed (parcel information): its title and body. */
class TextBinding(val rootLayout: LinearLayout, val itemTextTitleTv: TextView, val itemTextBodyTv: TextView) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val title = TextView(context)
            val body = TextView(context)
            // The order of the addView calls sets the on-screen order: title first, then body.
            root.addView(title)
            root.addView(body)
            return TextBinding(root, title, body)
        }
    }
}
