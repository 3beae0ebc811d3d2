/*
 * Holds the views of the account address editor, all found when inflate builds the binding.
 * inflate inflates the layout with no parent and passes each view, looked up from the LinearLayout
 * root by requireChildView, to the private constructor.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.R

/**
 * Views of the account's address editor (activity_account_address): the form's fields are input
 * field views.
 */
class AccountAddressBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val titleText: TextView,
    val formContainer: LinearLayout,
    val txtStreetNameInputField: InputFieldView,
    val txtBuildingNumberInputField: InputFieldView,
    val txtStateNameInputField: InputFieldView,
    val txtZipCodeInputField: InputFieldView,
    val txtCityNameInputField: InputFieldView,
    /** The address's country; a tap opens the country picker. */
    val countryField: TextView,
    val saveButton: Button,
    val deleteButton: Button,
) : ViewBinding {

    /**
     * Exposes the private LinearLayout root as the binding's view.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AccountAddressBinding {
            // A null parent means no layout params from a parent and no attaching; the cast fails
            // unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_account_address, null, false) as LinearLayout
            // Arguments are positional and follow the constructor order; swapping, say, the street
            // and city IDs would still compile but fill the wrong fields.
            return AccountAddressBinding(
                root,
                root.requireChildView(R.id.account_address_back),
                root.requireChildView(R.id.account_address_title),
                root.requireChildView(R.id.account_address_form),
                root.requireChildView(R.id.account_address_street),
                root.requireChildView(R.id.account_address_building_number),
                root.requireChildView(R.id.account_address_state),
                root.requireChildView(R.id.account_address_zip_code),
                root.requireChildView(R.id.account_address_city),
                root.requireChildView(R.id.account_address_country),
                root.requireChildView(R.id.account_address_save),
                root.requireChildView(R.id.account_address_delete),
            )
        }
    }
}
