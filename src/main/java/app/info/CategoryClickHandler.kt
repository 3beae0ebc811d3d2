package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityNavigator
import app.model.id.ItemId
import app.util.Destination
import app.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerLayoutManager
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.FreeTextMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import manufacturer.ManufacturerItemsViewModel

/**
 * The Shop tab: the manufacturer (online-shop) feed the server computes for the user's place,
 * its groups' titles, items (alone or in pairs) and category carousels. The first rows are shown
 * at once and the rest once the first rows are laid out ([FragmentManufacturerLayoutManager]
 * calls [loadMore]). A tapped item opens [ManufacturerItemDetailsActivity]; a tapped category
 * scrolls to its group.
 */
class CategoryClickHandler : app.browse.BaseFragment(), ItemChangedCallback {

    val viewModel: ManufacturerItemsViewModel by viewModels()

    /** Set while rows of the loaded feed wait to be shown; the layout manager then calls [loadMore]. */
    var shouldLoad = false

    private val adapter = RowAdapter()
    private var rows: List<Row> = emptyList()
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null

    override fun getNavigationTab(): Destination = Destination.MANUFACTURER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        emptyText = TextView(context).apply {
            setText(R.string.manufacturer_feed_empty)
            visibility = View.GONE
        }
        list = RecyclerView(context).apply {
            layoutManager = FragmentManufacturerLayoutManager(this@CategoryClickHandler)
            adapter = this@CategoryClickHandler.adapter
        }
        root.addView(emptyText)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.feed.observe(viewLifecycleOwner) { feed ->
            rows = feed.groups.flatMap(::rowsOf)
            adapter.shown.clear()
            adapter.shown.addAll(rows.take(FIRST_ROWS))
            adapter.notifyDataSetChanged()
            shouldLoad = rows.size > adapter.shown.size
            emptyText?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        if (viewModel.feed.value == null) viewModel.loadFeed()
    }

    /** Shows the rows of the loaded feed not shown yet. */
    fun loadMore() {
        val from = adapter.shown.size
        if (from >= rows.size) return
        adapter.shown.addAll(rows.subList(from, rows.size))
        adapter.notifyItemRangeInserted(from, rows.size - from)
    }

    /** Goes back to the top of the feed, where its categories are. */
    fun handleCategoryClick() {
        list?.scrollToPosition(0)
    }

    /** Scrolls to the group of [card]'s category, showing the whole feed first. */
    fun onCategoryClick(card: CategoryCard) {
        loadMore()
        val at = adapter.shown.indexOfFirst { it is Row.Title && it.categoryId == card.id }
        if (at >= 0) list?.scrollToPosition(at)
    }

    /** Opens the details of a manufacturer item. */
    fun onItemClick(item: BaseItemMnuV2?) {
        item ?: return
        ActivityNavigator.openItemView(
            activityClass = ManufacturerItemDetailsActivity::class.java,
            activity = requireActivity(),
            itemId = ItemId(item.itemId),
            openedFrom = "MANUFACTURER_FEED",
            sourceScreen = "Screen_Manufacturer",
        )
    }

    /** An item changed elsewhere (bought or made a favourite): the feed is loaded again. */
    override fun onItemChanged(item: BasicItem) {
        viewModel.loadFeed()
    }

    private fun rowsOf(group: com.app.tgtg.model.remote.item.response.GroupMnuV2): List<Row> {
        val out = mutableListOf<Row>()
        group.groupTitle?.let { out.add(Row.Title(it, group.groupSubtitle, categoryIdOf(group))) }
        for (element in group.elements) when (element) {
            is ItemMnuV2 -> element.item?.let { out.add(Row.Item(it)) }
            is DuoMnuV2 -> listOfNotNull(element.itemLeft, element.itemRight).forEach { out.add(Row.Item(it)) }
            is CategoryCarouselMnuV2 -> out.add(Row.Carousel(element))
            is FreeTextMnuV2 -> element.text?.let { out.add(Row.Title(it, null, null)) }
        }
        return out
    }

    /** The category a LIST group shows, found through the carousel cards that name it. */
    private fun categoryIdOf(group: com.app.tgtg.model.remote.item.response.GroupMnuV2): String? {
        val cards = viewModel.feed.value?.elements.orEmpty().filterIsInstance<CategoryCarouselMnuV2>().flatMap { it.cards }
        return cards.firstOrNull { it.title == group.groupTitle }?.id
    }

    /** One row of the feed list. */
    sealed class Row {
        class Title(val text: String, val subtitle: String?, val categoryId: String?) : Row()
        class Item(val item: BaseItemMnuV2) : Row()
        class Carousel(val carousel: CategoryCarouselMnuV2) : Row()
    }

    private class RowHolder(val view: LinearLayout) : RecyclerView.ViewHolder(view)

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        val shown = mutableListOf<Row>()

        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
            LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val box = holder.view
            box.removeAllViews()
            box.setOnClickListener(null)
            val context = box.context
            fun text(value: CharSequence) = TextView(context).apply { text = value }.also { box.addView(it) }
            when (val row = shown[position]) {
                is Row.Title -> {
                    box.orientation = LinearLayout.VERTICAL
                    text(row.text)
                    row.subtitle?.let { text(it) }
                }
                is Row.Item -> {
                    box.orientation = LinearLayout.HORIZONTAL
                    val item = row.item
                    text(item.itemName.orEmpty())
                    text(if (item.availableStock > 0) " " + PriceFormatter.formatPrice(item.itemPrice, 1) else " " + getString(R.string.manufacturer_sold_out))
                    box.setOnClickListener { onItemClick(item) }
                }
                is Row.Carousel -> {
                    box.orientation = LinearLayout.HORIZONTAL
                    row.carousel.title?.let { text("$it: ") }
                    row.carousel.cards.forEach { card ->
                        text((card.title ?: card.id) + "  ").setOnClickListener { onCategoryClick(card) }
                    }
                }
            }
        }
    }

    companion object {
        /** Rows shown before the first layout. */
        const val FIRST_ROWS = 8
    }
}
