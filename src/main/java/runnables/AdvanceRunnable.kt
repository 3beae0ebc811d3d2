package runnables

import app.discover.rows.CarouselBucketView

/**
 * Redraws a carousel row's page dots and padding after its item list changed.
 */
internal class AdvanceRunnable(private val view: CarouselBucketView, private val kind: Int) : Runnable {
    override fun run() {
        CarouselBucketView.onLayoutReady(view)
    }
}
