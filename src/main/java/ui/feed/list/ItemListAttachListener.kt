/*
 * Keeps rows of a discover list in step with the views that host them, in a mode fixed by the
 * integer type. In mode 0 each attached page must fill its parent, or attaching throws. In mode 1
 * the target is a DiscoverFragment. Detaching a row stores its horizontal scroll offset under the
 * row title, and attaching a row reads that offset back and scrolls after layout. Detaching a row,
 * or in any other mode an item card, removes the matching impression entries from the row's
 * impression helper.
 */
package ui.feed.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverFragment
import app.discover.cards.ItemCardView
import app.discover.rows.ItemRowView
import app.discover.rows.SecondaryItemRowView
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.Item
import app.tracking.FavoriteListType

// type 0: ViewPager2 page size check, 1: discover rows (target is the fragment),
// otherwise: item cards inside a row (target is the row view)
class ItemListAttachListener(val target: Any, val type: Int) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(child: View) {
        when (type) {
            0 -> {
                val lp = child.layoutParams as RecyclerView.LayoutParams
                // Width and height must both be MATCH_PARENT, so a page with WRAP_CONTENT in
                // either dimension fails as soon as it attaches.
                if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    throw IllegalStateException("Pages must fill the whole ViewPager2 (use match_parent)")
                }
            }

            1 -> {
                val discoverFragment = target as DiscoverFragment
                if (child is ItemRowView) {
                    val offset = discoverFragment.savedScrollOffset(child.binding.title.text.toString())
                    val itemList = child.binding.itemList
                    // doOnLayout waits until the inner list is laid out, or runs at once if it
                    // already is; an offset of 0 scrolls nothing.
                    itemList.doOnLayout { it.scrollBy(offset, 0) }
                }
                if (child is SecondaryItemRowView) {
                    val offset = discoverFragment.savedScrollOffset(child.binding.title.text.toString())
                    val itemList = child.binding.itemList
                    itemList.doOnLayout {
                        // The deferred callback may run later, so it scrolls only while the
                        // fragment still has a binding.
                        if (discoverFragment.binding != null) {
                            it.scrollBy(offset, 0)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onChildViewDetachedFromWindow(child: View) {
        when (type) {
            0 -> {
            }

            1 -> {
                if (child is ItemRowView) {
                    // Each Item in the row's adapter loses the entry keyed by its id value
                    // combined with FavoriteListType.DISCOVER; entries of other classes are
                    // skipped by filterIsInstance.
                    for (item in child.listAdapter.items.filterIsInstance<Item>()) {
                        val impressionHelper = child.impressionHelper
                        val key = item.information.itemId.value + FavoriteListType.DISCOVER
                        impressionHelper.impressions.remove(key)
                    }
                    val discoverFragment = target as DiscoverFragment
                    val title = child.binding.title.text.toString()
                    // The offset is read while the row is detaching, so the next attach of a row
                    // with the same title can restore it.
                    val offset = child.binding.itemList.computeHorizontalScrollOffset()
                    val positions = discoverFragment.scrollPositions
                    val matching = positions.filter { it.first == title }
                    // With no entry for this title a new pair is added; otherwise only the first
                    // match is removed and replaced by a new Pair holding the fresh offset.
                    if (matching.isEmpty()) {
                        positions.add(Pair(title, offset))
                    } else {
                        val pair = matching[0]
                        val updated = Pair(pair.first, offset)
                        positions.remove(matching[0])
                        positions.add(updated)
                    }
                }
            }

            else -> {
                // Here target must be the ItemRowView that holds the cards; children that are not
                // ItemCardViews, or hold no Item, are ignored.
                val item = (child as? ItemCardView)?.item as? Item
                if (item != null) {
                    val information: MagicBagItemInformation? = item.information
                    if (information != null) {
                        val itemId = information.itemId.value
                        val impressionHelper = (target as ItemRowView).impressionHelper
                        val key = itemId + FavoriteListType.DISCOVER
                        impressionHelper.impressions.remove(key)
                    }
                }
            }
        }
    }
}
