package app.locationpicker

import android.text.Editable
import android.view.View

/**
 * Runs after the search text changed; kind 3 shows the clear button only while there is text.
 */
class SearchTextCallback(
    private val kind: Int,
    private val view: LocationPickerView,
    private val search: LocationPickerBinding.Search,
) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        search.clearButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
