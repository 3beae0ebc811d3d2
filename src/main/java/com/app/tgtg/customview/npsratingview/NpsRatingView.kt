package com.app.tgtg.customview.npsratingview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingAdapter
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
        removeAllViews()
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NpsRatingAdapter(callback, ArrayList(items.map { it as NpsItem }))
            scrollToPosition(position)
        })
    }

    /** The NPS row of a feed: the [ratings] to choose from, [selectedRating] chosen, reporting to [listener]. */
    var selectionListener: app.nps.rating.NpsSelectionListener? = null
        private set

    fun setup(ratings: List<Int>, selectedRating: Int, listener: app.nps.rating.NpsSelectionListener) {
        this.items = ratings
        this.position = selectedRating
        this.selectionListener = listener
    }
}
