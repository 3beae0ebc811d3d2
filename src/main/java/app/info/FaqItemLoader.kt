package app.info

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

/**
 * The FAQ visibility tracking of a manufacturer item's details screen: as the screen scrolls, the
 * rows of [item]'s FAQ are checked again ([ManufacturerItemDetailsActivity.loadItems]); each row is
 * checked by a [FaqItemViewTracker]. The tracker takes this listener off once every row was seen.
 */
class FaqItemLoader(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: ManufacturerItem,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        activity.loadItems(item.information.manufacturerInformation?.faqList)
    }

    /** Records the FAQ row [index] of [items] as seen if it stays in view. */
    suspend fun getView(index: Int, items: List<Any>?) {
        if (items != null && index < items.size) {
            FaqItemViewTracker(items.filterIsInstance<ItemDetailsFaqItem>(), index, activity).track()
        }
    }
}
