/*
 * Finds which entries of a horizontal carousel are on screen and reports them as impressions. The
 * holder keeps the carousel's adapter and layout manager, both set after construction, and its own
 * position in the outer list. reportImpressions reads the visible range from the layout manager
 * and builds one impression for each category and each item in the visible entries. It then passes
 * them, with a carousel type, to the holder's callback. layoutManager is lateinit, so it must be
 * assigned before reportImpressions runs.
 */
package app.item.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.info.AdapterItemWrapper
import app.info.CarouselEntry
import app.info.CategoryClickHandler
import app.info.ImpressionElement
import app.info.ImpressionItemInfo
import app.info.ItemChangedCallback
import app.info.ManufacturerItemsAdapter2
import app.ui.binding.RecyclerTextBinding
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

class CarouselHolder(
    val carouselItems: AdapterItemWrapper,
    val carouselBinding: RecyclerTextBinding,
    initCarousel: Boolean,
    position: Int,
    itemChangedCallback: ItemChangedCallback,
) {
    /**
     * Stays null until assigned, and while it is null reportImpressions reports nothing.
     */
    var adapter: ManufacturerItemsAdapter2? = null
    /**
     * Must be a LinearLayoutManager whenever impressions are reported, because reportImpressions
     * casts it.
     */
    lateinit var layoutManager: RecyclerView.LayoutManager
    val itemChangedCallback = itemChangedCallback
    /**
     * The index of this carousel in the outer list, which is stamped on every impression it
     * reports.
     */
    val position = position
    var initialized = true

    companion object {
        // Collects the currently visible carousel entries and hands them to the impression tracking.
        fun reportImpressions(holder: CarouselHolder) {
            val itemsToReport = mutableListOf<ImpressionElement>()
            holder.adapter?.let { adapter ->
                adapter.itemList?.let { list ->
                    val layoutManager = holder.layoutManager as LinearLayoutManager
                    // Both ends of the visible range must be known. An empty or not yet laid-out
                    // list gives NO_POSITION, and then the callback is not called at all.
                    if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION && layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION) {
                        // The last index is clamped to list.size - 1. With first 2, last 5 and a
                        // 4-entry list, only indices 2 and 3 are reported.
                        for (i in layoutManager.findFirstVisibleItemPosition()..minOf(layoutManager.findLastVisibleItemPosition(), list.size - 1)) {
                            // Every adapter entry must be a CarouselEntry, or the cast throws. An
                            // entry with both a category and an item adds two impressions that
                            // share the same view and index.
                            val entry = list[i] as CarouselEntry
                            entry.category?.let {
                                itemsToReport.add(
                                    ImpressionElement(
                                        ImpressionItemInfo(null, it.id, null),
                                        layoutManager.findViewByPosition(i),
                                        i,
                                        holder.position
                                    )
                                )
                            }
                            entry.item?.let {
                                itemsToReport.add(
                                    ImpressionElement(
                                        ImpressionItemInfo(
                                            it.availableStock, it.itemId,
                                            it.coverPicture?.pictureId,
                                        ),
                                        layoutManager.findViewByPosition(i),
                                        i,
                                        holder.position
                                    )
                                )
                            }
                        }
                        // The type depends only on what the wrapper holds. The callback must also
                        // be a CategoryClickHandler, because it is cast before tracking.
                        val type = if (holder.carouselItems.value is CategoryCarouselMnuV2) {
                            AdapterItemType.SMALL_CARDS_CAROUSEL
                        } else {
                            AdapterItemType.ITEM_CARDS_CAROUSEL
                        }
                        (holder.itemChangedCallback as CategoryClickHandler).trackCarouselImpressions(
                            type,
                            itemsToReport
                        )
                    }
                }
            }
        }
    }
}
