package app.info

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Shows the FAQ rows of a manufacturer item's details screen one by one as they are loaded.
 */
class FaqItemLoader(private val activity: ManufacturerItemDetailsActivity) {
    /** Styles the row of FAQ item [index] of [items] once it is loaded. */
    suspend fun getView(index: Int, items: List<Any>?) {
        if (items != null && index < items.size) {
            activity.styleItemView(index)
        }
    }
}
