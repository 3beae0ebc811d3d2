package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding

/** Sets the given margins of this view (those left null stay as they are) and lays it out again. */
fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

/** Pads this view's bottom by the system bar inset [bottom], so its end is not drawn behind the bar. */
fun View.applyBottomInset(bottom: Int) {
    updatePadding(bottom = bottom)
}
