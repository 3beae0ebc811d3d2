package app.order.ui

import android.view.View
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/**
 * Click work of the charity order screen's sheet header, chosen by [kind] (the name is the one its
 * caller, [CharityAnimatorListener] kind 3, uses). Kind 7, the header's close icon, closes the
 * sheet at once, as the header's three-minute timer ([CharityOrderRunnable] kind 3) does later.
 */
class DiscoverViewModel(private val activity: CharityOrderActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> activity.collapseBottomSheet()
        }
    }
}
