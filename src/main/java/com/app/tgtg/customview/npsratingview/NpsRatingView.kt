package com.app.tgtg.customview.npsratingview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import survey.NpsRatingCallback

/**
 * The NPS survey of an order: rating rows for [items], starting at [position], reporting to
 * [callback].
 */
class NpsRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var items: List<*> = emptyList<Any?>()
        private set
    var position = 0
        private set
    var callback: NpsRatingCallback? = null
        private set

    fun setup(items: List<*>, position: Int, callback: NpsRatingCallback) {
        this.items = items
        this.position = position
        this.callback = callback
    }
}
