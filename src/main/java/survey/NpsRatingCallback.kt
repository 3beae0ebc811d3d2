package survey

import app.nps.rating.NpsItem
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

/**
 * Hears the rating rows of an order's NPS survey ([items]) change and keeps [activity]'s survey
 * item up to date.
 */
class NpsRatingCallback(private val items: List<*>, private val activity: AlmeZaActivity) {

    /** The row at [position] changed to [item]'s state. */
    fun onItemStateChanged(item: NpsItem, position: Int) {
        activity.submitNps(item, false)
    }
}
