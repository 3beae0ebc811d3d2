/*
 * Each edit in one of five address fields sets the activity's changed flag by comparing the new
 * text with the matching property of the saved address; fields are matched by equality against the
 * current binding, which must be set.
 */
package app.navigation

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView
import ui.AddressTextListener

/**
 * Reacts to text changes in an address input field and tells the activity whether the text
 * differs from the matching value of the saved address.
 */
class AddressFieldWatcher(private val field: InputFieldView,
                          private val activity: EditAddressActivity)
    : AddressTextListener {
    override fun onTextChanged(text: String) {
        when (field) {
            activity.binding!!.txtStreetNameInputField -> {
                // The flag reflects only the field just edited: with no saved address any text
                // counts as changed, and restoring this field clears the flag even if another
                // field still differs.
                activity.setDataChanged(text != activity.viewModel.savedAddress()?.address1)
            }

            activity.binding!!.txtBuildingNumberInputField -> {
                activity.setDataChanged(text != activity.viewModel.savedAddress()?.address2)
            }

            activity.binding!!.txtStateNameInputField -> {
                activity.setDataChanged(text != activity.viewModel.savedAddress()?.state)
            }

            activity.binding!!.txtZipCodeInputField -> {
                activity.setDataChanged(text != activity.viewModel.savedAddress()?.postalCode)
            }

            activity.binding!!.txtCityNameInputField -> {
                activity.setDataChanged(text != activity.viewModel.savedAddress()?.city)
            }
        }
    }

}
