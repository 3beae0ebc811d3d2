package ui.cards

import android.view.View
import app.favorites.ActionLambda
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

/**
 * A tap on the question row [index] of a manufacturer item's FAQ (kind 3, the only kind the details
 * screen builds): the question's answer page opens, and its event id is kept for the tracking sent
 * on closing; both are [ActionLambda] kind 2.
 */
class FaqClickListener(
    private val faq: ItemDetailsFaqItem,
    private val activity: ManufacturerItemDetailsActivity,
    val index: Int,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        ActionLambda(2, activity, faq).onViewClicked(view)
    }
}
