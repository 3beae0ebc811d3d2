package survey

import app.nps.rating.NpsItem
import app.nps.rating.NpsSelectionListener
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

/**
 * Hears the rating rows of an order's NPS survey ([items]): a changed row keeps [activity]'s survey
 * item up to date, a closed row (closed by hand or after its thanks) sends its score and feedback.
 */
class NpsRatingCallback(private val items: List<*>, private val activity: AlmeZaActivity) : NpsSelectionListener {

    /** The row at [position] changed to [item]'s state. */
    override fun onItemStateChanged(item: NpsItem, position: Int) {
        activity.submitNps(item, false)
    }

    override fun onItemClosed(position: Int) {
        activity.submitNps(items[position] as NpsItem, true)
    }
}
