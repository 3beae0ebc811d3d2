package app.info

import app.scroll.isNotEmpty
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.delay

/**
 * Records an FAQ row as seen once, using its event id and the activity's shared tracking state.
 */
class FaqItemViewTracker(
    private val faqs: List<ItemDetailsFaqItem>,
    private val position: Int,
    private val manufacturerItemDetailsActivity: ManufacturerItemDetailsActivity
) {
    // Re-checks the position after a short delay before recording its event id.
    suspend fun track() {
        val faqItem = faqs[position]

        // Already-tracked ids and positions no longer valid are skipped at once, without marking
        // the position in progress.
        if (manufacturerItemDetailsActivity.trackedEventIds.contains(faqItem.eventId)
            || !manufacturerItemDetailsActivity.isFaqPositionValid(position)
        ) {
            return
        }

        if (!manufacturerItemDetailsActivity.faqTracking.contains(position)) {
            manufacturerItemDetailsActivity.faqTracking.add(position)
        }

        // The position must still be valid after the delay, so rows that were only briefly visible
        // are not counted.
        delay(300)

        if (manufacturerItemDetailsActivity.isFaqPositionValid(position)) {
            // Seeing the last FAQ ends scroll tracking: the scroll listener and transition
            // listener are removed.
            if (position == manufacturerItemDetailsActivity.faqBindings.size - 1) {
                manufacturerItemDetailsActivity.allFaqsShown = true

                manufacturerItemDetailsActivity.binding.motionLayoutMnu.viewTreeObserver
                    .removeOnScrollChangedListener(manufacturerItemDetailsActivity.postCollapseListener)

                manufacturerItemDetailsActivity.binding.motionLayoutMnu
                    .setTransitionListener(null)
            }

            if (position > manufacturerItemDetailsActivity.maxPosition) {
                manufacturerItemDetailsActivity.maxPosition = position
            }

            // eventId is asserted non-null here; a null id throws before anything is recorded.
            if (faqs.isNotEmpty() && faqs.size > position && faqs[position].eventId!!.isNotEmpty()
                && !manufacturerItemDetailsActivity.trackedEventIds.contains(faqs[position].eventId)
            ) {
                faqs[position].eventId?.let { manufacturerItemDetailsActivity.trackedEventIds.add(it) }
            }
        }

        // The in-progress mark is cleared on every path that got past the first check.
        manufacturerItemDetailsActivity.faqTracking.remove(position)
    }
}
