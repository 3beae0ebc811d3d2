package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import app.editaddress.EditAddressViewModel
import app.itemlist.ActionDispatcher
import app.navigation.AddressType
import app.navigation.PageInjectingActivity
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.ui.binding.EditAddressBinding
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * Edits, or removes, the user's saved address of the kind under the "ADDRESS_TYPE" extra. The
 * street, postal code and city are required; the screen closes once the change is stored.
 */
class EditAddressActivity : PageInjectingActivity(0) {

    val viewModel: EditAddressViewModel by viewModels()
    var binding: EditAddressBinding? = null
    private val backPressedCallback = BackPressedCallback(this, 1)

    /** Country of the address; kept from the stored address since the form does not edit it. */
    var stateCode: String? = null

    fun getAddressViewModel(): EditAddressViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EditAddressBinding.inflate(layoutInflater)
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
        binding.streetInput.setText(saved?.address1)
        binding.buildingNumberInput.setText(saved?.address2)
        binding.stateInput.setText(saved?.state)
        binding.zipCodeInput.setText(saved?.postalCode)
        binding.cityInput.setText(saved?.city)
        // Only a stored address can be removed.
        binding.deleteButton.visibility = if (saved != null) View.VISIBLE else View.GONE

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener { save(binding) }
        binding.deleteButton.setOnClickListener { ActionDispatcher(this, 15).invoke() }

        viewModel.saved.observe(this) {
            if (!isFinishing && !isDestroyed) onBackPressedDispatcher.onBackPressed()
        }
        viewModel.failed.observe(this) {
            Toast.makeText(this, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
        }
        observeContentView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    private fun save(binding: EditAddressBinding) {
        val required = listOf(binding.streetInput, binding.zipCodeInput, binding.cityInput)
        required.filter { it.text.isBlank() }.forEach { it.error = getString(R.string.edit_address_required) }
        if (required.any { it.text.isBlank() }) return

        viewModel.updateUserAddress(
            UserAddress(
                address1 = binding.streetInput.value(),
                address2 = binding.buildingNumberInput.value(),
                state = binding.stateInput.value(),
                postalCode = binding.zipCodeInput.value(),
                city = binding.cityInput.value(),
                country = stateCode,
                userAddressType = viewModel.addressType,
            )
        )
        val screen = when (viewModel.addressType) {
            AddressType.HOME -> "poi_home"
            AddressType.WORK -> "poi_work"
            AddressType.OTHER -> "poi_other"
            else -> null
        }
        screen?.let {
            viewModel.trackEvent(TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, mapOf(EventParam.SCREEN to it))
        }
    }

    private fun EditText.value(): String = text.toString().trim()
}
