package app.address

import com.app.tgtg.model.remote.Country

/** Told which country was picked in a [CountryPickerPopup]. */
interface CountryPickerListener {
    fun onCountryPicked(country: Country)
}
