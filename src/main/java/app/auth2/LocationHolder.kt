package app.auth2

import app.filter.FilterState

class LocationHolder {
    private var _location: FilterState? = null
    private var _lastLocation: FilterState? = null

    /**
     * Persists the location through UserPrefs and mirrors it into both the current and the last
     * field.
     */
    fun setLocation(value: FilterState) {
        _location = value
        UserPrefs.saveLocation(value)
        _lastLocation = value
    }

}
