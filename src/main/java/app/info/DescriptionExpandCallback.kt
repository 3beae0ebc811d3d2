package app.info

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * A tap on the collapsed description of a manufacturer item's details screen: the description
 * opens to its full length, which moves the FAQ rows of [item] below it, so they are checked again
 * for the FAQ tracking once laid out.
 */
class DescriptionExpandCallback(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: ManufacturerItem,
    private val descriptionView: ExpandableTextView,
) : ExpandableTextView.ExpandActivatedCallback {

    override fun onExpandActivated() {
        descriptionView.expand()
        descriptionView.post { activity.loadItems(item.information.manufacturerInformation?.faqList) }
    }
}
