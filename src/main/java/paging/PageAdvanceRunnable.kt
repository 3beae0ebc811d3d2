package paging

import androidx.recyclerview.widget.LinearSmoothScroller
import app.discover.rows.CarouselBucketView

/**
 * Auto-scroll step of a carousel row: moves from page [page] to the next one, back to the first
 * after the last.
 */
internal class PageAdvanceRunnable(private val page: Int, private val view: CarouselBucketView) : Runnable {
    override fun run() {
        val count = view.layoutManager.itemCount
        if (count < 2 || !CarouselBucketView.autoScrollEnabled) return
        val scroller = LinearSmoothScroller(view.context)
        scroller.targetPosition = (page + 1) % count
        view.layoutManager.startSmoothScroll(scroller)
    }
}
