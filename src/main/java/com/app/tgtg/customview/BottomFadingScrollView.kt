package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view whose content fades out towards its bottom edge while more content lies below.
 */
class BottomFadingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((32 * resources.displayMetrics.density).toInt())
    }

    /** No fade at the top: only the bottom edge fades. */
    override fun getTopFadingEdgeStrength(): Float = 0f
}
