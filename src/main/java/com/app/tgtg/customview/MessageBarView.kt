package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A bar at the top of a screen that shows a short message; it is shown and dismissed by the
 * screen that holds it.
 */
class MessageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Shows the bar at full opacity in its resting place. */
    fun show() {
        animate().cancel()
        alpha = 1f
        translationY = 0f
        visibility = View.VISIBLE
    }

    /** Hides the bar. */
    fun dismiss() {
        animate().cancel()
        visibility = View.GONE
    }
}
