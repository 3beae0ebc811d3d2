package app.address

import android.view.View
import android.widget.AdapterView

/**
 * List clicks of a [CountryPickerPopup] (kind 2): the row's country, matched back to the popup's
 * countries by position, goes to the popup's listener and the popup closes.
 */
class CountryPickerClick(private val popup: CountryPickerPopup, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val country = popup.countries.getOrNull(position) ?: return
        popup.listener?.onCountryPicked(country)
        popup.dismiss()
    }
}
