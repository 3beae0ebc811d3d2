package com.app.tgtg.customview.xmlcheckoutaddressfragment

import addressform.CheckoutAddressFragment
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.checkout2.CheckoutViewModel2
import app.checkout2.addressValidationEvents
import app.checkout2.deliveryAddressInfo
import app.checkout2.loadDeliveryAddressInfo
import app.checkout2.saveAddress
import app.checkout2.savedStateHandle
import app.addressform.AddressFormState
import app.hilt.address.AddressFieldSwitchMapping
import app.ui.binding.EditAddressBinding
import app.view.EventCollector
import com.app.tgtg.R
import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.ServerKeyboardTypes
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import kotlinx.coroutines.launch

/**
 * Checkout step where the buyer enters the delivery address of a parcel order (route
 * "parcelAddress"). The form shows the fields the server's delivery address info lists for the
 * item (for the user's country), filled in from the address under "userAddress". Saving checks
 * each field as its rules say (required, form, length): a failing field is marked and nothing is
 * sent; a passing address is saved at the server, which may still name fields it refuses.
 * Arguments: "item", "userAddress".
 */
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

    /** The rules of each field of the form, in the order the server lists them. */
    val addressSpecs: MutableMap<AddressField, AddressFieldSpec> = LinkedHashMap()

    /** The activity the form is laid out in; its width sizes the form. */
    val formType: android.app.Activity get() = requireActivity()

    /** The form as last built from [addressSpecs]. */
    var formState: AddressFormState? = null

    /** The input of each field the form shows. */
    private val inputs = LinkedHashMap<AddressField, EditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditAddressBinding.inflate(inflater)
        binding.titleText.setText(R.string.maker_delivery_address_title)
        binding.backButton.visibility = View.GONE
        binding.deleteButton.visibility = View.GONE
        binding.saveButton.setText(R.string.maker_delivery_address_save)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        BundleCompat.getParcelable(args, "item", BasicItem::class.java)?.let { viewModel.savedStateHandle["item"] = it }
        if (userAddress == null) userAddress = BundleCompat.getParcelable(args, "userAddress", UserAddress::class.java)
        binding.saveButton.setOnClickListener { save() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deliveryAddressInfo.collect(EventCollector(this@XmlCheckoutAddressFragment, 10))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addressValidationEvents.collect { result ->
                missingFields = result.missingFields.orEmpty().toMutableList()
                invalidFields = result.invalidFields.orEmpty().toMutableList()
                validateFields()
            }
        }
        viewModel.loadDeliveryAddressInfo()
    }

    /** One input per field of [addressSpecs], labelled and typed by its field, with the known value. */
    fun renderForm() {
        val form = binding.formContainer
        val typed = inputs.mapValues { it.value.text.toString() }
        form.removeAllViews()
        inputs.clear()
        hasStateField = AddressField.STATE in addressSpecs
        for ((field, spec) in addressSpecs) {
            val input = when (field) {
                AddressField.ADDRESS_LINE1 -> binding.streetInput
                AddressField.ADDRESS_LINE2 -> binding.buildingNumberInput
                AddressField.STATE -> binding.stateInput
                AddressField.POSTAL_CODE -> binding.zipCodeInput
                AddressField.CITY -> binding.cityInput
                else -> EditText(requireContext())
            }
            input.hint = getString(labelOf(field))
            input.inputType = inputTypeOf(field, spec.keyboardType)
            input.setText(typed[field] ?: userAddress?.valueOf(field).orEmpty())
            form.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            inputs[field] = input
        }
        validateFields()
    }

    /** Marks each field that is missing or rejected, and clears the mark of the others. */
    fun validateFields() {
        for ((field, input) in inputs) {
            input.error = when {
                field == AddressField.STATE && !hasStateField -> null
                missingFields?.contains(field) == true -> getString(R.string.maker_delivery_field_missing)
                invalidFields?.contains(field) == true -> getString(R.string.maker_delivery_field_invalid)
                else -> null
            }
        }
    }

    /**
     * Checks every field by its rules; with any field failing nothing is sent. Otherwise the address
     * is saved at the server as the user's delivery address.
     */
    private fun save() {
        val values = inputs.mapValues { (field, input) ->
            if (field == AddressField.STATE) selectedStateCode ?: input.text.toString().trim() else input.text.toString().trim()
        }
        missingFields = addressSpecs.values.filter { it.required == true && values[it.fieldName].isNullOrEmpty() }
            .mapNotNull { it.fieldName }.toMutableList()
        invalidFields = addressSpecs.values.filter { spec ->
            val value = values[spec.fieldName].orEmpty()
            value.isNotEmpty() && (spec.regex?.let { !Regex(it).matches(value) } == true || spec.maxLength?.let { value.length > it } == true)
        }.mapNotNull { it.fieldName }.toMutableList()
        validateFields()
        if (missingFields!!.isNotEmpty() || invalidFields!!.isNotEmpty()) return
        val address = addressOf(values)
        userAddress = address
        viewModel.saveAddress(address)
    }

    /** The address of the form's [values]; a field the form does not show keeps the known address's value. */
    private fun addressOf(values: Map<AddressField, String>): UserAddress {
        val known = userAddress
        fun v(field: AddressField): String? =
            if (field in values) values[field]?.takeIf { it.isNotEmpty() } else known?.valueOf(field)
        return UserAddress(
            name = v(AddressField.NAME), email = v(AddressField.EMAIL), phoneCountryCode = v(AddressField.PHONE_COUNTRY_CODE),
            phone = v(AddressField.PHONE_NUMBER), address1 = v(AddressField.ADDRESS_LINE1), address2 = v(AddressField.ADDRESS_LINE2),
            city = v(AddressField.CITY), state = v(AddressField.STATE), postalCode = v(AddressField.POSTAL_CODE),
            country = v(AddressField.COUNTRY_CODE), streetName = v(AddressField.STREET_NAME), houseNumber = v(AddressField.HOUSE_NUMBER),
            houseNumberAddition = v(AddressField.HOUSE_NUMBER_ADDITION), userAddressType = known?.userAddressType,
        )
    }

    /** The label of [field], by the code's case numbers of the fields. */
    private fun labelOf(field: AddressField): Int = when (AddressFieldSwitchMapping.`$EnumSwitchMapping$0`[field.ordinal]) {
        1 -> R.string.maker_address_name
        2 -> R.string.maker_address_email
        3 -> R.string.maker_address_phone
        4 -> R.string.maker_address_phone_country_code
        5 -> R.string.maker_address_line1
        6 -> R.string.maker_address_line2
        7 -> R.string.maker_address_street
        8 -> R.string.maker_address_house_number
        9 -> R.string.maker_address_house_number_addition
        10 -> R.string.maker_address_city
        11 -> R.string.maker_address_postal_code
        12 -> R.string.maker_address_country
        else -> R.string.maker_address_state
    }

    /** The keyboard the server asks for the field, else one that fits the field. */
    private fun inputTypeOf(field: AddressField, keyboard: ServerKeyboardTypes?): Int = when (keyboard) {
        ServerKeyboardTypes.ONLY_DIGITS -> InputType.TYPE_CLASS_NUMBER
        ServerKeyboardTypes.EMAIL_ADDRESS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        ServerKeyboardTypes.ALL_CAPS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        ServerKeyboardTypes.NORMAL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        null -> when (field) {
            AddressField.PHONE_NUMBER, AddressField.PHONE_COUNTRY_CODE -> InputType.TYPE_CLASS_PHONE
            AddressField.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        }
    }
}
