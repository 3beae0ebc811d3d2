package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** The search screen with its tabs (items and stores). */
class SearchTabsFragment : Fragment() {

    val viewModel: SearchResultsViewModel by activityViewModels()

    /** The tab shown, from 0. */
    var selectedTab = 0
        private set

    /** Shows the tab at [index]. */
    fun selectTab(index: Int) {
        selectedTab = index
    }
}
