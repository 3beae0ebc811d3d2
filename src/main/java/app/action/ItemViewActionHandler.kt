package app.action

import com.app.tgtg.activities.itemview.ItemViewActivity

/** A deferred action of the item screen; kind 3 closes it. */
class ItemViewActionHandler(private val activity: ItemViewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.finish()
        }
    }
}
