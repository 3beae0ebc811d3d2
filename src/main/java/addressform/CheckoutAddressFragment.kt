package addressform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.EditAddressBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.AddressField

/**
 * The delivery address form of the checkout. A state is picked from a list (see
 * [StatePickerViewHolder]); the picked code goes to [stateListener].
 */
class CheckoutAddressFragment : Fragment() {

    /** Hears the code of each state picked in the form. */
    fun interface StateListener {
        fun onStateSelected(code: String)
    }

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

    var stateListener: StateListener? = null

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
