/*
 * Turns off carousel auto-scroll once a horizontal fling is both long and fast enough.
 */
package app.discover.rows

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import app.logging.Logger

class FlingListener : GestureDetector.SimpleOnGestureListener() {

    private val minDistance = 300
    private val minVelocity = 300



    /**
     * A null start event makes the distance zero, so the fling is ignored. Example: a move from x
     * 100 to x 450 with velocityX -500 passes both checks, since 350 > 300 and 500 > 300.
     */
    override fun onFling(event: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (CarouselBucketView.autoScrollEnabled) {
            try {
                // Compares the horizontal distance travelled against minDistance.
                if (abs(event2.x - (event?.x ?: event2.x)) > minDistance && abs(velocityX) > minVelocity) {
                    CarouselBucketView.autoScrollEnabled = false
                }
            } catch (exception: Exception) {
               Logger.error(exception)
            }
        }
        // Returning false leaves the fling unconsumed.
        return false
    }
}
