package app.locationpicker

import android.text.Editable
import android.view.View
import android.widget.AdapterView
import v1.TextChangedBehavior

/**
 * Actions of the location picker's controls; [kind] selects which: 1 picks a place from the
 * results, 3 searches the typed text, 4 clears the search, 5 confirms the chosen place and 6 uses
 * the device's location.
 */
class LocationViewAction(private val view: LocationPickerView, private val kind: Int) :
    TextChangedBehavior, (View) -> Unit, View.OnClickListener, AdapterView.OnItemClickListener {

    override fun onChanged(text: Editable) {
        view.search(text.toString())
    }

    override fun invoke(clicked: View) {
        when (kind) {
            4 -> view.clearSearch()
            5 -> view.confirm()
            else -> view.useMyLocation()
        }
    }

    override fun onClick(clicked: View) {
        invoke(clicked)
    }

    override fun onItemClick(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
        view.selectResult(position)
    }
}
