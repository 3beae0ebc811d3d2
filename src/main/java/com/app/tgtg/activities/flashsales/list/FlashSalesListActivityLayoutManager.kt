package com.app.tgtg.activities.flashsales.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout manager of the flash sales list: once the cards are first laid out it tracks the
 * impressions of the visible cards, if the screen is waiting for that.
 */
class FlashSalesListActivityLayoutManager(private val activity: FlashSalesListActivity) : LinearLayoutManager(activity) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (activity.scrollToFirstImpressionCard && findFirstVisibleItemPosition() > -1) {
            activity.scrollToFirstImpressionCard = false
            activity.trackVisibleImpressions()
        }
    }
}
