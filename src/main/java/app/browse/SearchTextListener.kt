/*
 * Handles, by id, either a changed search text or a one-shot refresh event for the browse
 * fragment.
 */
package app.browse

import app.map.LatLngEventWrapper

// id 0 handles a changed search text, any other id a refresh event
internal class SearchTextListener(
    private val fragment: BrowseFragment,
    private val id: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val text = value as String
                val binding = fragment.binding!!
                val previous = binding.searchView.searchBox.text.toString()
                val filter = fragment.browseViewModel.filterHolder.filter
                // The check compares the box's current text with the stored search text, but the
                // stored value becomes the incoming text; only on a mismatch is the filter applied
                // and the page refreshed.
                if (previous != filter.searchText) {
                    filter.searchText = text
                    fragment.browseViewModel.applyFilter(filter)
                    fragment.refreshPage()
                }
                // An empty box hides the clear button whether or not a refresh ran.
                if (previous.isEmpty()) {
                    fragment.binding!!.searchView.setClearButtonVisible(false)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val event = value as LatLngEventWrapper<Unit>?
                if (event != null && event.getContentIfNotHandled() != null) {
                    fragment.refreshPage()
                }
            }
        }
    }
}
