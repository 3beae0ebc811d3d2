package app.item.carousel

import androidx.recyclerview.widget.RecyclerView

// Both listener variants report the visible impressions once the carousel moved more than 10 px sideways.
class CarouselScrollListener(val holder: CarouselHolder, val type: Int) :
    RecyclerView.OnScrollListener() {
    /**
     * Every scroll frame larger than 10 px sideways triggers a full report, so one fling sends
     * many reports; vertical movement alone never reports.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                // The threshold is strict: a move of exactly 10 px in either direction does not
                // count.
                val scrolledHorizontally = dx < -10 || dx > 10
                if (scrolledHorizontally) {
                    CarouselHolder.reportImpressions(holder)
                }
            }
            else -> {
                if (dx < -10 || dx > 10) {
                    CarouselHolder.reportImpressions(holder)
                }
            }
        }
    }
}
