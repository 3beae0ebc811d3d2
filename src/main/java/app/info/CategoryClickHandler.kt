package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.address.BottomSheetHelper
import app.di.ActivityNavigator
import app.model.id.ItemId
import app.util.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerLayoutManager
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.FreeTextMnuV2
import com.app.tgtg.model.remote.item.response.GroupMnuV2
import com.app.tgtg.model.remote.item.response.HeaderMnuV2
import com.app.tgtg.model.remote.item.response.TextMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import android.content.Intent
import manufacturer.ManufacturerItemsViewModel

/**
 * The Shop tab: the manufacturer (online-shop) feed the server computes for the user's place, in
 * [ManufacturerItemsAdapter]: each group's header, its items (alone or in
 * pairs), category and item carousels ([app.item.carousel.CarouselHolder]) and texts. The first
 * rows are shown at once and the rest once the first rows are laid out
 * ([FragmentManufacturerLayoutManager] calls [loadMore]). A tapped item opens
 * [ManufacturerItemDetailsActivity]; a tapped category scrolls to its group; the story card opens
 * the shop's about page.
 */
class CategoryClickHandler : app.browse.BaseFragment(), ItemChangedCallback, ItemChangeHandler {

    val viewModel: ManufacturerItemsViewModel by viewModels()

    /** Set while rows of the loaded feed wait to be shown; the layout manager then calls [loadMore]. */
    var shouldLoad = false

    private var rows: List<AdapterItemWrapper> = emptyList()
    private var adapter: ManufacturerItemsAdapter? = null
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null

    /** The loading overlay shown while the feed loads. */
    private val loadingOverlay by lazy { FragmentLambda(this, 0).invoke() as BottomSheetHelper }

    /** The bound item cards of the paired rows, by item id. */
    val itemViews = mutableMapOf<String, View>()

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
        }
        root.addView(emptyText)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.feed.observe(viewLifecycleOwner) { feed ->
            loadingOverlay.hide()
            val reloaded = adapter != null
            rows = feed.groups.flatMap(::rowsOf)
            val shown = ArrayList(rows.take(FIRST_ROWS))
            adapter = ManufacturerItemsAdapter(this, shown, showCarouselTitles = false, showStoreIcon = false)
            list?.adapter = adapter
            shouldLoad = rows.size > shown.size
            emptyText?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            // A feed loaded again starts at its top, where its categories are.
            if (reloaded) FragmentLambda(this, 1).invoke()
        }
        if (viewModel.feed.value == null) load()
    }

    /** Loads the feed under the loading overlay. */
    private fun load() {
        loadingOverlay.show(requireActivity().window.decorView)
        viewModel.loadFeed()
    }

    /**
     * Shows the rows of the loaded feed not shown yet; asked during a layout pass (by the layout
     * manager), it adds them right after that pass.
     */
    fun loadMore() {
        val list = list
        if (list != null && list.isComputingLayout) {
            list.post { loadMore() }
            return
        }
        val adapter = adapter ?: return
        for (row in rows.drop(adapter.itemCount)) adapter.addItem(row)
    }

    /** Goes back to the top of the feed, where its categories are. */
    fun handleCategoryClick() {
        list?.scrollToPosition(0)
    }

    /** Scrolls to the group of [card]'s category, showing the whole feed first. */
    fun onCategoryClick(card: CategoryCard) {
        loadMore()
        val shown = adapter?.items.orEmpty()
        val at = shown.indexOfFirst { (it.element as? HeaderMnuV2)?.text == card.title }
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

    override fun onItemClicked(item: BaseItemMnuV2) = onItemClick(item)

    /** The story card: the shop's about page. */
    override fun onStoryClicked() {
        startActivity(Intent(requireActivity(), ManufacturerAboutActivity::class.java))
    }

    /** An item changed elsewhere (bought or made a favourite): the feed is loaded again. */
    override fun onItemChanged(item: BasicItem) {
        load()
    }

    override fun storeViews(views: Map<String, View>) {
        itemViews.putAll(views)
    }

    /**
     * Keeps the carousel cards in view (of [type], small category cards or item cards) as seen, once
     * each, in the view model's impressions.
     */
    fun trackCarouselImpressions(type: AdapterItemType, elements: List<ImpressionElement>) {
        for (element in elements) {
            if (element.view?.isShown == true) viewModel.impressionHelper.impressions.add("$type:${element.info.id}")
        }
    }

    /** The rows of [group]: its header, then its elements (a free text as a text block). */
    private fun rowsOf(group: GroupMnuV2): List<AdapterItemWrapper> {
        val out = mutableListOf<AdapterItemWrapper>()
        if (group.groupTitle != null || group.groupSubtitle != null) {
            out.add(AdapterItemWrapper(HeaderMnuV2(group.groupTitle, group.groupSubtitle)))
        }
        for (element in group.elements) {
            out.add(AdapterItemWrapper(if (element is FreeTextMnuV2) TextMnuV2(text = element.text) else element))
        }
        return out
    }

    companion object {
        /** Rows shown before the first layout. */
        const val FIRST_ROWS = 8
    }
}
