/*
 * Hosts a two-page pager, with a list page and a map page under one search, filter and
 * hide-sold-out bar, and keeps filter state in view models scoped to the host activity. onCreate
 * reads the start page and city guide from the arguments, onViewCreated builds and wires the view,
 * and onResume jumps the pager back to the last selected page. The bar's controls call
 * resetFilters, refreshPage and reloadCurrentPage. Each of these finds the fragment on the current
 * page, calls its reload or clear method and sets dirty flags on the map view model. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package app.browse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.manufacturer.BrowseListFragment
import app.map.markers.BrowseMapFragment
import app.feed.CityGuidePagerAdapter
import app.filter.FilterState
import app.map.MapViewModel
import app.browse.BrowseViewModel
import databinding.FragmentBrowseBinding
import app.util.Destination
import app.util.ExperimentKey
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.CityGuide
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class BrowseFragment : BaseFragment() {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun getNavigationTab() = Destination.BROWSE

    /**
     * activityViewModels scopes both models to the host activity, so their state survives this
     * fragment's view being destroyed and recreated.
     */
    internal val mapViewModel: MapViewModel by activityViewModels()
    internal val browseViewModel: BrowseViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mainActivity is lateinit and is set only here; onViewCreated reads it, so the fragment
        // must be attached to a MainActivity before its view is created.
        if (context is MainActivity) mainActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so the list page is the default start.
            startPage = it.getInt("START_PAGE")
            // cityGuide stays null when the arguments carry no such parcelable, and it is passed
            // to the pager adapter as is.
            cityGuide = BundleCompat.getParcelable(it, "CITY_INFO", CityGuide::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy while the fragment lives on; binding
        // throws if read after this point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        browseViewModel.filterHolder.filter?.let { f ->
            filter = f
        }
        // startPage follows the page-change callback, so returning here restores the last page;
        // false jumps to it without a scroll animation.
        binding.viewPager.setCurrentItem(startPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.requestFocus()
        val isFiltered = browseViewModel.filterHolder.filter.isFiltered()
        binding.searchAndFilter.binding.filterIcon.isActivated = isFiltered
        val searchQuery = browseViewModel.filterHolder.filter.searchQuery
        // The saved query goes back into the search box only when the query flag is set and the
        // text is non-empty.
        if (browseViewModel.filterHolder.filter.hasQuery && searchQuery.isNotEmpty()) {
            binding.searchAndFilter.searchBox.setText(searchQuery)
        }

        with(binding.searchAndFilter) {
            this.setOnSearchListener { resetFilters(); openSearchTabs(it) }
            this.setOnFilterListener { reloadCurrentPage() }
            this.setOnLocationBtnListener { reloadCurrentPage(target = true) }
            this.setOnCancelListener { refreshPage(); closeSearchTabs() }
            this.setOnSearchTextListener(SearchTextListener(this@BrowseFragment, 0))
            this.setOnFilterClick(BrowseActions(this@BrowseFragment, 0))
            this.setOnLocationClick(BrowseActions(this@BrowseFragment, 1))
        }
        with(binding.itemHeader) {
            root.visibility = View.VISIBLE
            closeIcon.setOnClickListener {
                setHintVisible(false)
            }
        }
        // When this check passes, sold-out items are forced hidden before the switch is set from
        // the filter.
        if (mapViewModel.isMpoInAppEnabled()) {
            browseViewModel.filterHolder.filter.hideSoldOut = true
        }
        // The switch shows the inverse of hideSoldOut, so checked means sold-out items are shown;
        // hideSoldOut true gives an unchecked switch.
        binding.tagItem.switchView.isChecked = if (browseViewModel.filterHolder.filter.hideSoldOut) {
            false
        } else {
            true
        }

        binding.tagItem.switchView.setOnCheckedChangeListener { _, isChecked ->
            browseViewModel.filterHolder.filter.hideSoldOut = !isChecked
            // needToSearchClear lets reloadCurrentPage skip the dirty flags when the list page is
            // current and the sold-out experiment variant exists.
            reloadCurrentPage(needToSearchClear = true)
        }
        val hostActivity = activity as? MainActivity
        viewLifecycleOwner.lifecycleScope.launch { FilterFlowCollector(hostActivity, this@BrowseFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { MainActivityObserver(this@BrowseFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { FavoritesObserver(this@BrowseFragment).observe() }
        // This coroutine uses the fragment's scope, not the view's, and reads the overlay value
        // once rather than observing it.
        lifecycleScope.launch {
            hostActivity?.overlayVisible?.value?.let { isVisible ->
                if (this@BrowseFragment.isVisible) this@BrowseFragment.isVisibleNavigation = isVisible
            }
        }
        viewPagerAdapter = CityGuidePagerAdapter(this, mainActivity, cityGuide)
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // Position 0 is titled as the list and position 1 as the map; any other position gets no
        // title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.list)
                1 -> tab.setText(R.string.map)
            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Storing the index here is what onResume and setHintVisible read later.
                startPage = position
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            binding.itemHeader.titleText.setText(getString(browseViewModel.filterHolder.filter.sortOrder.title))
        }
        browseViewModel.hintVisible.observe(viewLifecycleOwner) { visible ->
            setHintVisible(visible)
        }

        // Without the map view only the first page is available
        mapViewModel.experiments.getVariant(ExperimentKey.APP_CM_DISABLE_MAP_VIEW)?.let {
            // Any non-null variant pins the pager to page 0 and hides the tabs.
            startPage = 0
            binding.tabLayout.visibility = View.GONE
        }

        // A carried-over query is used once: the search area is reset and the flag cleared;
        // otherwise the saved filter is restored.
        if (browseViewModel.filterHolder.filter.hasQuery) {
            browseViewModel.filterHolder.resetSearchArea()
            browseViewModel.filterHolder.filter.hasQuery = false
        } else {
            browseViewModel.restoreFilter()
        }

        fun preserve(visible: Boolean) {
            isVisibleNavigation = visible
        }
        // Each overlay visibility change is copied into isVisibleNavigation while the view exists.
        mainActivity.overlayVisible.observe(viewLifecycleOwner, ::preserve)
    }

    /**
     * Resets the filter to defaults and syncs the icon, search box, header title and switch to it.
     * It clears a custom search area, then launches a delayed refresh.
     */
    fun refreshPage() {
        browseViewModel.resetFilter()
        binding.searchAndFilter.binding.filterIcon.isActivated = browseViewModel.filterHolder.filter.isFiltered()
        binding.searchAndFilter.setSearchActive(false)
        binding.itemHeader.titleText.setText(getString(browseViewModel.filterHolder.filter.sortOrder.title))
        browseViewModel.applyFilter(filter = FilterState(false))
        browseViewModel.filterHolder.filter?.let { f ->
            filter = f
        }
        with(binding.searchAndFilter.filterBox) {
            isActivated = browseViewModel.filterHolder.filter.isFiltered()
        }
        if (browseViewModel.filterHolder.searchArea.isCustom()) {
            browseViewModel.clearSearchArea()
        }
        // If the switch was unchecked, this change fires its listener, which sets hideSoldOut to
        // false and reloads the current page.
        binding.tagItem.switchView.isChecked = true
        viewLifecycleOwner.lifecycleScope.launch { DelayedRefresh(this@BrowseFragment).refresh() }
    }

    /**
     * Runs when a search is submitted: it restores the saved filter, syncs the bar and header, and
     * clears the search on the current page's fragment.
     */
    fun resetFilters() {
        lifecycleScope.launch {
            browseViewModel.restoreFilter()
        }
        browseViewModel.filterHolder.filter?.let { f ->
            filter = f
        }
        binding.searchAndFilter.binding.filterIcon.isActivated = browseViewModel.filterHolder.filter.isFiltered()
        binding.searchAndFilter.setSearchActive(browseViewModel.filterHolder.filter.isSearchActive())
        binding.itemHeader.titleText.setText(getString(browseViewModel.filterHolder.filter.sortOrder.title))
        // The pager index picks the page fragment; one that is neither the list nor the map type
        // is left untouched.
        val currentItem = binding.viewPager.currentItem
        if (viewPagerAdapter.getFragment(currentItem) is BrowseListFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseListFragment).clearSearch()
        } else if (viewPagerAdapter.getFragment(currentItem) is BrowseMapFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseMapFragment).clearSearch()
        }
    }

    /**
     * target is passed only to the map page's reload. Example: needToSearchClear true on the list
     * page with the variant present reloads the list but leaves isListDirty and isFilterDirty
     * unset.
     */
    fun reloadCurrentPage(target: Boolean = false, needToSearchClear: Boolean = false) {
        val currentItem = binding.viewPager.currentItem
        if (viewPagerAdapter.getFragment(currentItem) is BrowseListFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseListFragment).reloadList()
            if (needToSearchClear && mapViewModel.experiments.getVariant(ExperimentKey.APP_CM_HIDE_SOLD_OUT_TOGGLE_ON_MAP) != null) {
                return
            }
            mapViewModel.isListDirty = true
            mapViewModel.isFilterDirty = true
        } else if (viewPagerAdapter.getFragment(currentItem) is BrowseMapFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseMapFragment).reload(target)
            mapViewModel.isMapDirty = true
        }
    }


    /**
     * The header shows only on page 0 when visible is true; with startPage 1 it is always gone.
     */
    fun setHintVisible(visible: Boolean) {
        binding.itemHeader.root.visibility = if (startPage == 0 && visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    private var cityGuide: CityGuide? = null
    internal lateinit var mainActivity: MainActivity
    internal lateinit var viewPagerAdapter: CityGuidePagerAdapter
    private var filter: FilterState? = null

    /**
     * Index into the pager: 0 for the list and 1 for the map, matching the tab titles.
     */
    private var startPage: Int = 0

    private var _binding: FragmentBrowseBinding? = null

    /**
     * A non-null view of _binding that throws a NullPointerException before onCreateView or after
     * onDestroyView.
     */
    internal val binding: FragmentBrowseBinding get() = _binding!!
}
