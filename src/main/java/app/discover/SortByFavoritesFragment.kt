/*
 * Shows the favorites-sorted discover list in a RecyclerView, backed by a sectioned adapter with
 * an item section and a footer section. It observes the activity-scoped MapViewModel: a partial
 * count decides how many trailing cluster items are appended, detail items add a message row plus
 * the items, loading state shows or hides a bottom sheet, and error events replace the list with
 * the error view. EndlessScrollListener reads and writes this fragment's loadState, viewModel and
 * trackImpressions. onViewCreated must create footerAdapter and scrollListener before its final
 * reset call, because reset uses both.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.BottomSheetHelper
import app.browse.BrowseViewModel
import app.filters.FiltersBottomSheet
import app.tracking.FavoriteListType
import app.itemlist.ItemAdapterDelegate
import app.items.MessageItem
import app.login.AppConfig
import app.map.MapViewModel
import app.discover.DiscoverLoadState
import app.state.RetryErrorState
import app.ui.ComposeWrapper
import app.ui.binding.ItemViewBinding
import app.util.ImpressionHelper
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.MessageBarView
import app.adapter.SectionedListAdapter
import app.adapter.SectionedListAdapter.Section as ItemAdapter
import app.di.AppComponent
import app.lifecycle.observeEvent
import ui.BaseFragment2
import ui.BaseViewHolder2
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import uihelper.AppUiHelper

/**
 * Also acts as a coroutine scope on the main dispatcher, tied to its own job.
 */
class SortByFavoritesFragment : BaseFragment2(), CoroutineScope {

    @Inject
    lateinit var impressionHelper: ImpressionHelper
    /**
     * The snackbar offset from MainActivity, applied as the list's bottom padding.
     */
    private var bottomPadding = 0

    override fun onInject(component: AppComponent) {
        // Filled from the component's provider and cast to ImpressionHelper.
        impressionHelper = component.impressionHelperProvider.get() as ImpressionHelper
    }
    /**
     * Activity-scoped, so it is the same instance that other fragments of the activity see.
     */
    val viewModel: MapViewModel by activityViewModels()
    private val filterViewModel: BrowseViewModel by activityViewModels()
    var scrollListener: EndlessScrollListener? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Called by closeSearch after the parent's search bar is closed.
     */
    var onRetry: (() -> Unit)? = null

    /** Runs when the search is closed from this list. */
    var onClose: (() -> Unit)? = null
    
    /**
     * View binding
     */
    private var binding: ItemViewBinding? = null
    private val concatAdapter = SectionedListAdapter()
    
    /**
     * Adapter added after the items, at the bottom of the list.
     */
    private lateinit var footerAdapter: ItemAdapter
    
    var firstLoad = true
    
    private val listType = FavoriteListType.SEARCH_LIST
    /**
     * Starts at 1, and EndlessScrollListener.loadPage overwrites it with each requested page.
     */
    var loadState = 1
    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val bottomSheetHelper = lazy { BottomSheetHelper(requireContext()) }
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.discover_root, container, false)
        binding = ItemViewBinding.bind(view)
        // binding is non-null only between here and onDestroyView, so every binding!! use must run
        // in that span.
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held by the fragment.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing null still makes the overlay clickable, so it takes touches without acting on
        // them.
        binding!!.overlay.setOnClickListener(null)
        binding!!.filterButton.setOnClickListener { openFiltersBottomSheet() }
        bottomPadding = (activity as MainActivity).getSnackbarOffset(true)
        
        val viewModel = viewModel
        
        // Shared by the next two observers
        var newItemCount = 0
        // The count must arrive before the cluster list so that only the new tail is appended. For
        // example, a count of 5 with a list of 25 appends the last 5, and a count of 0 appends
        // nothing.
        viewModel.partialItemsLazy.value.observe(viewLifecycleOwner) { count ->
            newItemCount = count
        }
        
        viewModel.clusterItemsLazy.value.observe(viewLifecycleOwner) { items ->
            concatAdapter.itemAdapter.add(items.takeLast(newItemCount))
        }
        
        // Only a non-empty list adds a message row first, with the string and number chosen by the
        // imperial-units setting.
        viewModel.detailItemsLazy.value.observe(viewLifecycleOwner) { items ->
            if (items.isNotEmpty()) {
                val message = if (AppConfig.getInstance().useImperialUnits) {
                    String.format(getString(R.string.no_businesses_map_favorite_congestion), 20)
                } else {
                    String.format(getString(R.string.no_businesses_map_favorite), 30)
                }
                concatAdapter.itemAdapter.add(MessageItem(message))
                concatAdapter.itemAdapter.add(items)
            }
        }
        
        // The sheet shows only while loading, while the fragment is visible and while the listener
        // is on page 1; every other case hides it.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            val scrollListener = scrollListener
            if (isLoading && isVisible && scrollListener != null && scrollListener.currentPage == 1) {
                bottomSheetHelper.value.show(binding!!.root)
            } else {
                bottomSheetHelper.value.hide()
            }
        }
        
        // requireParentFragment throws if there is no parent, and the cast throws if the parent is
        // not a DiscoverFragment.
        viewModel.locationsLiveData.observeEvent(viewLifecycleOwner) { alert: Boolean ->
            if (alert) {
                val parent = requireParentFragment() as DiscoverFragment
                parent.requireActivity().findViewById<MessageBarView?>(R.id.messageBarView)?.show()
            }
        }
        // An error state hides the list; a retry error gets a retry that reloads this list.
        viewModel.itemsLiveData.observeEvent(viewLifecycleOwner) { loadingState: DiscoverLoadState ->
            if (loadingState is RetryErrorState) {
                showError(RetryErrorState { reset() })
            } else {
                showError(loadingState)
            }
        }
        
        // The footer starts empty and is added at index 1, after the item section.
        footerAdapter = ItemAdapter.items()
        concatAdapter.addAdapter(1, footerAdapter)
        concatAdapter.setHasStableIds(true)
        
        // The listener gets the footer so it can leave footer rows out of its counts.
        scrollListener = EndlessScrollListener(this, footerAdapter)
        
        // Sets row click actions by view type: the no-businesses header closes the search, and an
        // error row reloads the list.
        concatAdapter.onBindHook = ComposeWrapper { type: Int, holder: RecyclerView.ViewHolder ->
            when (type) {
                BaseViewHolder2.NO_BUSINESSES_HEADER -> holder.itemView.setOnClickListener { closeSearch() }
                BaseViewHolder2.ERROR -> holder.itemView.setOnClickListener { reset() }
            }
        }
        
        layoutManager = object : LinearLayoutManager(context) {}
        binding!!.recyclerView.apply {
            layoutManager = this@SortByFavoritesFragment.layoutManager
            adapter = concatAdapter
            
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            
            setPadding(0, 0, 0, bottomPadding)
            scrollListener?.let { addOnScrollListener(it) }
        }
        
        // This is run last so the first page is requested only after the adapter, the listener and
        // the observers are in place.
        reset()
    }
    
    /**
     * Resets the listener's paging state before loadPage(1), so the next growth in item count
     * re-enables paging. Then it empties both sections.
     */
    private fun reset() {
        binding!!.recyclerView.scrollToPosition(0)
        // The title is the string resource of the currently chosen sort filter.
        binding!!.titleText.text = getString(filterViewModel.filterModel.chosenFilters.sortBy.title)
        scrollListener?.let {
            it.previousTotal = 0
            it.loading = true
            it.currentPage = 1
            it.loadPage(1)
        }
        footerAdapter.clear()
        concatAdapter.itemAdapter.clear()
    }
    
    /**
     * Non-delegate rows map to null, so the list keeps one entry per adapter item in step with the
     * layout manager's positions.
     */
    fun trackImpressions() {
        impressionHelper.trackImpressions(
            concatAdapter.itemAdapter.adapterItems.map { (it as? ItemAdapterDelegate)?.item },
            binding!!.recyclerView.layoutManager as LinearLayoutManager,
            listType,
            onImpression = { impression -> viewModel.impressionTracker.track(impression) }
        )
    }
    
    /**
     * Hides both the list and the content layout, leaving the error view to show the given state.
     */
    fun showError(state: DiscoverLoadState) {
        val binding = binding!!
        binding.errorView.showState(state)
        binding.recyclerView.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }
    
    /**
     * Opens the filters sheet on the parent fragment's own parent fragment manager, tagged with a
     * source argument.
     */
    private fun openFiltersBottomSheet() {
        val parent = parentFragment as DiscoverFragment
        FiltersBottomSheet().apply {
            arguments = Bundle().apply { putString("source", "Screen_Discover") }
        }.show(
            parent.parentFragmentManager,
            "FiltersBottomSheetFragment"
        )
    }
    
    /** Clears the results and loads the list again from its first page. */
    fun clearSearch() = reset()

    /**
     * Closes the parent's search bar first, then runs onRetry if one is set.
     */
    private fun closeSearch() {
        val parent = parentFragment as DiscoverFragment
        parent.closeSearchBar()
        onRetry?.invoke()
    }
}
