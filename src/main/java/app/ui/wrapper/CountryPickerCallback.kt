package app.ui.wrapper

import app.address.CountryPickerListener
import com.app.tgtg.model.remote.Country

/** A [CountryPickerListener] handing the picked country to the screen's [onPicked]. */
class CountryPickerCallback(private val onPicked: (Country) -> Unit) : CountryPickerListener {
    override fun onCountryPicked(country: Country) = onPicked(country)
}
