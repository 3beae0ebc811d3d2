package search

/** Action of a prompt on the search results: kind 1 opens the location setup, kind 2 asks for the permission. */
class SearchPromptAction(
    private val fragment: SearchResultsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.viewModel.state.access.locationMissing = false
            else -> fragment.requestLocationPermission()
        }
        fragment.viewModel.filters.changed = true
    }
}
