package app.auth2

import app.filter.FilterState

class LocationHolder {
    var _location: FilterState? = null
    var _lastLocation: FilterState? = null

    /**
     * Persists the location through UserPrefs and mirrors it into both the current and the last
     * field.
     */
    /** True while the current filter searches for a text. */
    val hasSearch: Boolean get() = !_location?.searchText.isNullOrEmpty()

    /** True while the current filter differs from the default one. */
    val hasAnyFilterOrPreference: Boolean get() = _location?.isDefault == false

    /**
     * The filter the browse list is loaded with (the current one, [_location]); the list loaders
     * read it as `filters`.
     */
    var filters: FilterState
        get() = _location ?: FilterState().also { _location = it }
        set(value) { _location = value }

    fun setLocation(value: FilterState) {
        _location = value
        UserPrefs.saveLocation(value)
        _lastLocation = value
    }

}
