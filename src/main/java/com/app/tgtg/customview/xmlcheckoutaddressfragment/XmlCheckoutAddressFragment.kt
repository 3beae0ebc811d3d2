package com.app.tgtg.customview.xmlcheckoutaddressfragment

import addressform.CheckoutAddressFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.checkout2.CheckoutViewModel2
import app.ui.binding.EditAddressBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField

/** Checkout step where the buyer enters the delivery address of a parcel order. */
class XmlCheckoutAddressFragment : Fragment() {

    val viewModel: CheckoutViewModel2 by activityViewModels()

    /** The address as entered so far; null until the form holds one. */
    var userAddress: UserAddress? = null

    lateinit var binding: EditAddressBinding

    /** Whether the form asks for a state (it does only for countries that have states). */
    var hasStateField = false

    /** Fields left empty, and fields the server rejected, as the last validation found them. */
    var missingFields: MutableList<AddressField>? = null
    var invalidFields: MutableList<AddressField>? = null

    /** Whether the state list is open; a pick is applied only while it is. */
    var isStatePickerOpen = false

    /** Code of the state picked last. */
    var selectedStateCode: String? = null

    var stateListener: CheckoutAddressFragment.StateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditAddressBinding.inflate(inflater)
        return binding.root
    }

    /** Marks the state field when it is missing or rejected, and clears the mark otherwise. */
    fun validateFields() {
        val stateInvalid = missingFields?.contains(AddressField.STATE) == true || invalidFields?.contains(AddressField.STATE) == true
        binding.stateInput.error = if (hasStateField && stateInvalid) getString(R.string.edit_address_required) else null
    }
}
