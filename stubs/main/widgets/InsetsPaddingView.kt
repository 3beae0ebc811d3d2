// Stand-in for an unavailable library internal: a view of the shrunk support libraries that pads itself by the insets.
package widgets

import android.content.Context
import android.widget.FrameLayout

/** Pads its content by the bottom, left and right window insets. */
class InsetsPaddingView(context: Context) : FrameLayout(context) {
    var bottomInset = 0
    var leftInset = 0
    var rightInset = 0

    fun applyInsets() {
        setPadding(leftInset, paddingTop, rightInset, bottomInset)
    }
}
