package app.locationpicker

import android.view.View

/**
 * Kind 0: the results list shows while the search box has focus.
 */
class FocusChangeListener(
    private val view: LocationPickerView,
    private val search: LocationPickerBinding.Search,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(focused: View?, hasFocus: Boolean) {
        search.resultsList.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }
}
