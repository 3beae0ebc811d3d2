package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.browse.BrowseFragment
import app.browse.showSearchTab
import app.di.ActivityNavigator
import app.state.RetryErrorState
import app.ui.dispatch.DispatchLambda
import com.google.android.material.tabs.TabLayout
import com.mikepenz.fastadapter.GenericItem
import com.app.tgtg.R
import databinding.SearchTabsBinding
import kotlin.jvm.internal.Ref
import stores.StoresViewModel

/**
 * The search screen with its tabs: the bags the text finds (the screen's own list below) and the
 * stores it finds, listed by [SearchResultsFragment] from [StoresViewModel]. The intro banner's
 * close button goes back to the bags tab and marks the filters as changed.
 */
class SearchTabsFragment : Fragment() {

    val viewModel: SearchResultsViewModel by activityViewModels()

    private val storesViewModel: StoresViewModel by activityViewModels()

    /** The tab shown, from 0. */
    var selectedTab = 0
        private set

    var binding: SearchTabsBinding? = null

    /** The text searched, from the arguments and each new search. */
    val query: String get() = arguments?.getString(ARG_QUERY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchTabsBinding.inflate(requireContext())
        this.binding = binding
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.search_tab_items))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.search_tab_stores))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position != selectedTab) selectTab(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val close = DispatchLambda(28, binding, this)
        binding.introClose.setOnClickListener { close.invoke(it) }
        if (childFragmentManager.findFragmentByTag(TAG_RESULTS) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.search_tabs_results, SearchResultsFragment(), TAG_RESULTS)
                .commitNow()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storesViewModel.results.observe(viewLifecycleOwner) { results ->
            if (results != null && results.phrase == query) showStores(results)
        }
        viewModel.filters.changed = true
        selectTab(selectedTab)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Searches [text] again: the stores tab reloads now if shown, or when it is next shown. */
    fun search(text: String) {
        arguments = (arguments ?: Bundle()).apply { putString(ARG_QUERY, text) }
        viewModel.filters.changed = true
        if (selectedTab == 1) loadStores()
    }

    /** Shows the tab at [index]: 0 the bags (the screen's list), 1 the stores the text finds. */
    fun selectTab(index: Int) {
        selectedTab = index
        val binding = binding ?: return
        if (binding.tabLayout.selectedTabPosition != index) binding.tabLayout.getTabAt(index)?.select()
        binding.resultsContainer.visibility = if (index == 1) View.VISIBLE else View.GONE
        (parentFragment as? BrowseFragment)?.showSearchTab(index)
        if (index == 1 && viewModel.filters.changed) loadStores()
    }

    private fun loadStores() {
        viewModel.filters.changed = false
        storesViewModel.search(query)
    }

    /** Hands the stores found to the results list, or a prompt where the search could not run. */
    private fun showStores(results: StoresViewModel.StoreResults) {
        val list = childFragmentManager.findFragmentByTag(TAG_RESULTS) as? SearchResultsFragment ?: return
        val resultsBinding = list.binding ?: return
        if (results.failure != null) {
            resultsBinding.promptView.visibility = View.GONE
            (resultsBinding.errorView as com.app.tgtg.customview.GenericErrorView).apply {
                visibility = View.VISIBLE
                showState(RetryErrorState { loadStores() })
            }
            return
        }
        val rows = ArrayList<GenericItem>(results.stores.map { match ->
            StoreResultItem(match) { activity?.let { ActivityNavigator.openStoreView(it, match.store.storeId) } }
        })
        val promptInstead = Ref.BooleanRef().apply {
            element = viewModel.state.access.requiresSetup() || viewModel.state.access.requiresPermission()
        }
        list.currentPage = 1
        resultsBinding.promptView.visibility = View.GONE
        DispatchLambda(2, promptInstead, list).invoke(rows)
    }

    companion object {
        const val ARG_QUERY = "query"
        const val TAG = "SEARCH_TABS"
        private const val TAG_RESULTS = "SEARCH_RESULTS"

        fun newInstance(query: String) = SearchTabsFragment().apply {
            arguments = Bundle().apply { putString(ARG_QUERY, query) }
        }
    }
}
