/*
 * Records an FAQ row's event id in the activity's seenItems only if the row is still visible 300
 * ms after it was first found visible. The class reads and writes state owned by
 * ManufacturerItemDetailsActivity: seenItems, loadedIndices, currentIndex, itemViews and
 * loadingComplete. When the last row is confirmed, the scroll and transition listeners are
 * detached, so no further tracking runs.
 */
package app.info

import app.scroll.isNotEmpty
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity.Companion.isItemVisible
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.delay

class FaqItemViewTracker(
    private val faqs: List<ItemDetailsFaqItem>,
    private val position: Int,
    private val manufacturerItemDetailsActivity: ManufacturerItemDetailsActivity
) {
    // Re-checks the position after a short delay before recording its event id.
    suspend fun track() {
        val faqItem = faqs[position]

        // Rows already seen or not visible return at once and never touch loadedIndices.
        if (manufacturerItemDetailsActivity.seenItems.contains(faqItem.eventId)
            || !manufacturerItemDetailsActivity.isItemVisible(position)
        ) {
            return
        }

        // Marks the position as pending during the delay. If the coroutine is cancelled, delay
        // throws and the removal at the end is skipped.
        if (!manufacturerItemDetailsActivity.loadedIndices.contains(position)) {
            manufacturerItemDetailsActivity.loadedIndices.add(position)
        }

        delay(300)

        if (manufacturerItemDetailsActivity.isItemVisible(position)) {
            // With 5 itemViews, position 4 is the last row. Confirming it ends loading and unhooks
            // the listeners that drive tracking.
            if (position == manufacturerItemDetailsActivity.itemViews.size - 1) {
                manufacturerItemDetailsActivity.loadingComplete = true

                manufacturerItemDetailsActivity.binding.motionLayoutMnu.viewTreeObserver
                    .removeOnScrollChangedListener(manufacturerItemDetailsActivity.itemAdapter)

                manufacturerItemDetailsActivity.binding.motionLayoutMnu
                    .setTransitionListener(null)
            }

            // currentIndex only grows, so it holds the highest position confirmed so far.
            if (position > manufacturerItemDetailsActivity.currentIndex) {
                manufacturerItemDetailsActivity.currentIndex = position
            }

            // A null or empty eventId is skipped without being recorded.
            if (faqs.isNotEmpty() && faqs.size > position && !faqs[position].eventId.isNullOrEmpty()
                && !manufacturerItemDetailsActivity.seenItems.contains(faqs[position].eventId)
            ) {
                faqs[position].eventId?.let { manufacturerItemDetailsActivity.seenItems.add(it) }
            }
        }

        manufacturerItemDetailsActivity.loadedIndices.remove(position)
    }
}
