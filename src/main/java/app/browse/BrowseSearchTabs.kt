package app.browse

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.tgtg.R
import search.SearchTabsFragment

/**
 * Opens the search tabs under the Browse tab's search bar for [text], or hands an open one the new
 * text; an empty text closes them.
 */
fun BrowseFragment.openSearchTabs(text: String) {
    if (text.isBlank()) return closeSearchTabs()
    val open = childFragmentManager.findFragmentByTag(SearchTabsFragment.TAG) as? SearchTabsFragment
    if (open != null) {
        open.search(text)
        return
    }
    requireView().findViewById<View>(R.id.browse_search_tabs).visibility = View.VISIBLE
    childFragmentManager.beginTransaction()
        .replace(R.id.browse_search_tabs, SearchTabsFragment.newInstance(text), SearchTabsFragment.TAG)
        .commitNow()
}

/** Closes the search tabs and shows the list/map part again. */
fun BrowseFragment.closeSearchTabs() {
    val open = childFragmentManager.findFragmentByTag(SearchTabsFragment.TAG) ?: return
    childFragmentManager.beginTransaction().remove(open).commitNow()
    val root = view ?: return
    root.findViewById<View>(R.id.browse_search_tabs).visibility = View.GONE
    showSearchTab(0)
}

/**
 * The part of the screen the search tab [index] shows: the bags tab (0) keeps the list/map part
 * with the bags the search found, the stores tab (1) gives the tabs' stores list the whole height.
 */
fun BrowseFragment.showSearchTab(index: Int) {
    val root = view ?: return
    val tabs = root.findViewById<View>(R.id.browse_search_tabs)
    val stores = index == 1 && tabs.visibility == View.VISIBLE
    root.findViewById<View>(R.id.browse_content).visibility = if (stores) View.GONE else View.VISIBLE
    tabs.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        if (stores) 0 else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (stores) 1f else 0f,
    )
}
