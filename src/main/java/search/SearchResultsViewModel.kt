package search

import androidx.lifecycle.ViewModel

/** State shared by the search screens: what the search may use and the chosen filters. */
class SearchResultsViewModel : ViewModel() {

    val state = SearchState()

    val filters = SearchFilters()

    /** State of the search: [access] tells whether the location can be used. */
    class SearchState {
        val access = LocationAccess()
    }

    /** Whether the search location is set and may be read. */
    class LocationAccess {
        /** True while no search location is set. */
        var locationMissing = false

        /** True while the location permission is not granted. */
        var permissionMissing = false

        fun requiresSetup(): Boolean = locationMissing

        fun requiresPermission(): Boolean = permissionMissing
    }

    /** The filters of the search; [changed] tells that the results must be loaded again. */
    class SearchFilters {
        var changed = false
    }
}
