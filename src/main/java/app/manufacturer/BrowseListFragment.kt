package app.manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import app.adapter.DelegateListAdapter
import app.browse.BrowseViewModel
import app.di.ActivityNavigator
import app.itemlist.ItemAdapterDelegate
import app.itemlist.FavoriteItemAdapter
import app.map.MapViewModel
import app.scroll.getItemActivityClass
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.main.fragments.browse.ui.FragmentBrowseListPagingLayoutManager

/**
 * The list page of the browse tab: the items the list call returns for the user's place, radius,
 * filter and sort order, with their count, loading the next page as the end of the list nears.
 * A tapped item opens its item screen.
 */
class BrowseListFragment : Fragment() {

    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    private val adapter = DelegateListAdapter()
    private var countText: TextView? = null
    private var emptyText: TextView? = null
    private var list: RecyclerView? = null
    private var loading = false
    private var loaded = false

    /**
     * The end of the list was reached while a page was still loading: the layout pass that shows
     * that page asks for the next one ([FragmentBrowseListPagingLayoutManager]).
     */
    var pendingLoad = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        countText = TextView(context)
        emptyText = TextView(context).apply {
            setText(R.string.browse_no_results)
            visibility = View.GONE
        }
        list = RecyclerView(context).apply {
            layoutManager = FragmentBrowseListPagingLayoutManager(this@BrowseListFragment)
            adapter = this@BrowseListFragment.adapter
        }
        root.addView(countText)
        root.addView(emptyText)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.onRowClick = View.OnClickListener { row -> itemOf(row.tag)?.let(::openItem) }
        browseViewModel.listPages.observe(viewLifecycleOwner) { pages ->
            loading = false
            adapter.rows.clear()
            MapViewModel.wrapBasicItems(mapViewModel, pages.items).forEach { adapter.rows.add(it as BaseAdapterDelegate) }
            adapter.notifyDataSetChanged()
            emptyText?.visibility = if (pages.items.isEmpty() && pages.error == null) View.VISIBLE else View.GONE
        }
        browseViewModel.itemCount.observe(viewLifecycleOwner) { count ->
            countText?.text = count?.let { getString(R.string.browse_item_count, it) } ?: ""
        }
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (loading) {
                    if (nearEnd()) pendingLoad = true
                } else {
                    loadMore()
                }
            }
        })
    }

    private fun nearEnd(): Boolean {
        val last = (list?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return false
        return last >= adapter.itemCount - 3
    }

    /** Asks for the next page when the list end is in view, more pages exist and none is loading. */
    fun loadMore() {
        val pages = browseViewModel.listPages.value ?: return
        if (!loading && pages.hasMore && nearEnd()) {
            loading = true
            browseViewModel.listItems(mapViewModel.locationManager.getLocation(), pages.page + 1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded || mapViewModel.isListDirty) reloadList()
    }

    /** Loads the list again from its first page with the filter in use. */
    fun reloadList() {
        loaded = true
        loading = true
        mapViewModel.isListDirty = false
        list?.scrollToPosition(0)
        browseViewModel.listItems(mapViewModel.locationManager.getLocation(), 0)
    }

    /**
     * The search changed (submitted or cleared): the text of the browse tab's search field becomes
     * the filter's search, which the list call matches against item and store names, and the
     * list starts over.
     */
    fun clearSearch() {
        val field = (parentFragment?.view as? ViewGroup)?.let { searchField(it) }
        browseViewModel.filterHolder.filter.searchText = field?.searchBox?.text?.toString()?.trim().orEmpty()
        reloadList()
    }

    private fun searchField(view: View): SearchAndFilterView? {
        if (view is SearchAndFilterView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) searchField(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun itemOf(row: Any?): BasicItem? = when (row) {
        is ItemAdapterDelegate -> row.item
        is FavoriteItemAdapter -> row.item
        else -> null
    }

    private fun openItem(item: BasicItem) {
        ActivityNavigator.openItemView(
            activityClass = item.getItemActivityClass(),
            activity = requireActivity(),
            itemId = item.information.itemId,
            openedFrom = "BROWSE_LIST",
            sourceScreen = "Screen_List",
        )
    }
}
