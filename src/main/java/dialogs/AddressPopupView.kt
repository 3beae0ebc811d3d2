/*
 * A frame layout that caps its measured height at maxHeight by rewriting the height spec before
 * the normal frame measurement.
 */
package dialogs

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Popup content frame whose height never exceeds [maxHeight] pixels. */
class AddressPopupView(context: Context) : FrameLayout(context) {

    var maxHeight: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        // For example, an EXACTLY 900 spec with maxHeight 600 becomes AT_MOST 600. An UNSPECIFIED
        // spec carries no usable size, so maxHeight alone is offered.
        val limited = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(limited, View.MeasureSpec.AT_MOST))
    }
}
