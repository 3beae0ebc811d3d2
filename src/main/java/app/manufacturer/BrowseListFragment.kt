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
import app.favorites.FavoriteItemListener
import app.feed.AddressListAdapter
import app.map.ChangeFavoriteRef
import app.browse.BrowseViewModel
import app.di.ActivityNavigator
import app.map.MapViewModel
import app.map.loadItemPage
import app.common.searchRadius
import app.lifecycle.observeEvent
import app.state.RetryErrorState
import androidx.lifecycle.viewModelScope
import com.app.tgtg.customview.GenericErrorView
import kotlinx.coroutines.launch
import app.scroll.getItemActivityClass
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.main.fragments.browse.ui.FragmentBrowseListPagingLayoutManager

/**
 * The list page of the browse tab: the items the list call returns for the user's place, radius,
 * filter and sort order, with their count. Pages load through the map view model's page loader
 * ([loadItemPage]); [PaginationListener] asks for the next one as the end of the list nears, and a
 * page that leaves the end in view is followed by the next on the layout pass that shows it
 * ([FragmentBrowseListPagingLayoutManager]). A failed load shows the loader's error state (a
 * retry reloads the list). The rows are the loader's [app.favorites.FavoriteItemWrapper]s, shown by
 * [AddressListAdapter] (product rows and flash-sale rows with their countdown); a tapped row
 * opens its item screen, a tapped heart toggles the favourite.
 */
class BrowseListFragment : Fragment() {

    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    internal val adapter = AddressListAdapter(object : FavoriteItemListener {
        override fun onItemClick(item: BasicItem) = openItem(item)
        override fun onFavoriteRemoved(item: BasicItem) = ChangeFavoriteRef(mapViewModel).invoke(item)
    }, ArrayList())
    private var countText: TextView? = null
    private var emptyText: TextView? = null
    private var errorView: GenericErrorView? = null
    private var list: RecyclerView? = null
    private var loaded = false

    /** The last page asked for, from 1. */
    var page = 1

    /** True while a page is loading. */
    var loading = false

    /** True once a page came back shorter than a full page. */
    var lastPage = false

    /**
     * A page arrived: the layout pass that shows it asks for the next one if the end of the list
     * is still in view ([FragmentBrowseListPagingLayoutManager]).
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
        errorView = GenericErrorView(context).apply { visibility = View.GONE }
        list = RecyclerView(context).apply {
            layoutManager = FragmentBrowseListPagingLayoutManager(this@BrowseListFragment)
            adapter = this@BrowseListFragment.adapter
        }
        root.addView(countText)
        root.addView(emptyText)
        root.addView(errorView)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.discountLabelMapper = mapViewModel.discountLabelMapper
        mapViewModel.pendingItems.observeEvent(viewLifecycleOwner) { rows ->
            loading = false
            lastPage = rows.size < browseViewModel.pageSize
            if (page == 1) adapter.rows!!.clear()
            adapter.rows!!.addAll(rows)
            adapter.notifyDataSetChanged()
            emptyText?.visibility = if (adapter.rows!!.isEmpty()) View.VISIBLE else View.GONE
            errorView?.visibility = View.GONE
            list?.visibility = View.VISIBLE
            pendingLoad = true
        }
        // The loaders' error states; a retry state's retry reloads this list.
        mapViewModel.itemsLiveData.observeEvent(viewLifecycleOwner) { state ->
            loading = false
            errorView?.showState(if (state is RetryErrorState) RetryErrorState { reloadList() } else state)
            errorView?.setOnClickListener { errorView?.state?.onClick() }
            emptyText?.visibility = View.GONE
            list?.visibility = View.GONE
        }
        browseViewModel.itemCount.observe(viewLifecycleOwner) { count ->
            countText?.text = count?.let { resources.getQuantityString(R.plurals.browse_item_count, it, it) } ?: ""
        }
        list?.addOnScrollListener(PaginationListener(this, browseViewModel.pageSize, list!!.layoutManager!!, ItemSelectedCallback(this, 0)))
    }

    private fun nearEnd(): Boolean {
        val last = (list?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return false
        return last >= adapter.itemCount - 1 - browseViewModel.pageSize / 5
    }

    /** Asks for the next page when the list end is in view, more pages exist and none is loading. */
    fun loadMore() {
        if (!loading && !lastPage && nearEnd()) loadNextPage()
    }

    /** Loads the page after the last one. */
    fun loadNextPage() {
        loadPage(page + 1)
    }

    private fun loadPage(page: Int) {
        this.page = page
        loading = true
        // The loaders read the page size and the filter from the map view model.
        mapViewModel.retryCount = browseViewModel.pageSize
        mapViewModel.filtersRepository.filters = browseViewModel.filterHolder.filter
        val radius = browseViewModel.filterHolder.searchArea.radius ?: searchRadius()
        mapViewModel.viewModelScope.launch { mapViewModel.loadItemPage(page, radius) }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded || mapViewModel.isListDirty) reloadList()
    }

    /** Loads the list again from its first page with the filter in use, and counts it. */
    fun reloadList() {
        loaded = true
        lastPage = false
        mapViewModel.isListDirty = false
        list?.scrollToPosition(0)
        loadPage(1)
        browseViewModel.countItems(mapViewModel.locationManager.getLocation())
        // The user's favourites, which the rows' hearts follow (`app/browse/FavoritesSync`).
        mapViewModel.favoritesState.load()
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
