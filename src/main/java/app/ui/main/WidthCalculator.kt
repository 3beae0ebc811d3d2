package app.ui.main

import android.app.Activity
import kotlin.math.min

/**
 * Width of the item cards of a list: with a [gridCount] the screen width is shared by that many
 * cards, otherwise a card takes most of the screen so the next one peeks in. [padding] (dp) is
 * kept free around each card.
 */
class WidthCalculator(val padding: Int = 0, val gridCount: Int = 0) {

    fun getWidth(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        val paddingPx = (padding * metrics.density).toInt()
        return if (gridCount > 0) {
            (metrics.widthPixels - paddingPx * (gridCount + 1)) / gridCount
        } else {
            min((metrics.widthPixels * 0.8f).toInt(), (320 * metrics.density).toInt()) - paddingPx
        }
    }

    /** Same as [getWidth]. */
    fun calculateWidth(activity: Activity): Int = getWidth(activity)

    companion object {
        /** The width of a card that takes most of [activity]'s screen. */
        @JvmStatic
        fun calculate(activity: Activity): Int = WidthCalculator().getWidth(activity)
    }
}
