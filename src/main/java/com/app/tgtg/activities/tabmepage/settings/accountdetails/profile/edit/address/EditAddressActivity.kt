package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import app.address.CountryPickerPopup
import app.editaddress.EditAddressViewModel
import app.itemlist.ActionDispatcher
import app.navigation.AddressClickListener
import app.navigation.AddressFieldWatcher
import app.navigation.AddressResultHandler
import app.navigation.AddressType
import app.navigation.PageInjectingActivity
import app.ui.binding.AccountAddressBinding
import app.ui.selection.BackPressedCallback
import app.ui.wrapper.CountryPickerCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import java.util.Locale

/**
 * Edits, or removes, the user's saved address of the kind under the "ADDRESS_TYPE" extra. The
 * street, postal code and city are required (checked and saved by [AddressClickListener]); each
 * field's [AddressFieldWatcher] tells the screen whether the form differs from the saved address,
 * and back then asks before leaving without saving. The screen closes once the change is stored.
 */
class EditAddressActivity : PageInjectingActivity(0) {

    val viewModel: EditAddressViewModel by viewModels()
    var binding: AccountAddressBinding? = null
    private val backPressedCallback = BackPressedCallback(this, 1)

    /** Country (ISO code) of the address: the stored one until another is picked. */
    var stateCode: String? = null

    /** The selection popup of kind 1 of [AddressClickListener]: the country picker. */
    var popup: PopupWindow? = null

    /** Whether the form differs from the saved address (as the last edited field tells). */
    var dataChanged = false
        private set

    fun getAddressViewModel(): EditAddressViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AccountAddressBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.titleText.setText(
            when (viewModel.addressType) {
                AddressType.WORK -> R.string.edit_address_title_work
                AddressType.OTHER -> R.string.edit_address_title_other
                else -> R.string.edit_address_title_home
            }
        )
        val saved = viewModel.savedAddress()
        stateCode = saved?.country
        binding.txtStreetNameInputField.setText(saved?.address1)
        binding.txtBuildingNumberInputField.setText(saved?.address2)
        binding.txtStateNameInputField.setText(saved?.state)
        binding.txtZipCodeInputField.setText(saved?.postalCode)
        binding.txtCityNameInputField.setText(saved?.city)
        for (field in listOf(
            binding.txtStreetNameInputField, binding.txtBuildingNumberInputField, binding.txtStateNameInputField,
            binding.txtZipCodeInputField, binding.txtCityNameInputField,
        )) {
            val watcher = AddressFieldWatcher(field, this)
            field.setTextChangeListener { watcher.onTextChanged(it) }
        }
        binding.countryField.text = saved?.country?.let { Country(it).displayName }
        popup = CountryPickerPopup(this, countries(), CountryPickerCallback(::onCountryPicked))
        binding.countryField.setOnClickListener(AddressClickListener(this, 1))
        // Only a stored address can be removed.
        binding.deleteButton.visibility = if (saved != null) View.VISIBLE else View.GONE

        setDataChanged(false)
        binding.saveButton.setOnClickListener(AddressClickListener(this, 3))
        binding.deleteButton.setOnClickListener { ActionDispatcher(this, 15).invoke() }

        val goBack = AddressResultHandler(this, 1)
        viewModel.saved.observe(this) { goBack(it) }
        val showFailure = AddressResultHandler(this, 0)
        viewModel.failed.observe(this) { showFailure(it) }
        observeContentView()
    }

    /** With a changed form, the back button asks before leaving without saving; else it goes back. */
    fun setDataChanged(changed: Boolean) {
        dataChanged = changed
        binding?.backButton?.setOnClickListener(AddressClickListener(this, if (changed) 0 else 2))
    }

    /** A picked country becomes the address's country; the form then differs if it is another. */
    private fun onCountryPicked(country: Country) {
        stateCode = country.iso
        binding?.countryField?.text = country.displayName
        setDataChanged(country.iso != viewModel.savedAddress()?.country)
    }

    /** The countries offered: every ISO 3166 country, by name in the device language. */
    private fun countries(): ArrayList<Country> =
        Locale.getISOCountries().map { Country(it) }.sortedBy { it.displayName }.toCollection(ArrayList())

    override fun onDestroy() {
        backPressedCallback.remove()
        popup?.dismiss()
        super.onDestroy()
    }
}
