/*
 * Routes a click to one of four behaviours picked by the action id fixed at construction, each
 * acting on the Edit Address activity's binding, popup or view model. Every path except going back
 * dereferences the binding with !!, so it must be set before any click. Saving reads the form
 * fields and the stored address type, passes the built address to the view model, then records a
 * tracking event keyed by that type.
 */
package app.navigation

import android.view.Gravity
import android.view.View
import app.scroll.hideKeyboard
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlin.Pair
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.address.AlertDialogBuilder

/**
 * Click handler for the buttons on the Edit Address screen, selected by [actionId]:
 *
 * - 0 shows the "exit without saving" dialog.
 * - 1 shows the selection popup.
 * - 2 goes back.
 * - Any other id validates all required fields, saves the [UserAddress] built from the form
 *   and tracks the save event for the address type.
 */
class AddressClickListener(private val activity: EditAddressActivity, private val actionId: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                hideKeyboard(activity)
                // Clearing focus after hiding the keyboard leaves no input field focused while the
                // dialog is shown.
                activity.binding!!.formContainer.clearFocus()
                AlertDialogBuilder(activity).apply {
                    setTitle(R.string.exitWithoutSavingDialogTitle)
                    setMessage(R.string.exitWithoutSavingDialogMessage)
                    setPositiveButton(R.string.exitWithoutSavingDialogPositiveButtonText)
                    // The labelled this is needed because inside apply a plain this is the dialog
                    // builder; confirming finishes the activity and drops unsaved edits.
                    setPositiveBtnAction { this@AddressClickListener.activity.finish() }
                    icon = R.drawable.ic_info_error_24
                    setNegativeButton(R.string.exitWithoutSavingDialogNegativeButtonText)
                    color = R.color.primary_error
                    show()
                }
            }

            1 -> {
                hideKeyboard(activity)
                activity.binding!!.formContainer.clearFocus()
                // If the activity has no popup the safe call does nothing; otherwise the popup is
                // centred in the window holding the clicked view, with zero offsets.
                activity.popup?.showAtLocation(v, Gravity.CENTER, 0, 0)
            }

            2 -> {
                // Going through the dispatcher lets any registered back callbacks run instead of
                // finishing the activity directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Validate every required field and show an inline error if any is empty.
                val binding = activity.binding!!
                // The three checks run independently, so every empty required field gets its error
                // from one click rather than only the first.
                if (binding.txtStreetNameInputField.text.isEmpty()) {
                    binding.txtStreetNameInputField.setError(
                        activity.getString(
                            R.string.errorDialogDescription
                        )
                    )
                }
                if (binding.txtZipCodeInputField.text.isEmpty()) {
                    binding.txtZipCodeInputField.setError(
                        activity.getString(
                            R.string.errorDialogDescription
                        )
                    )
                }
                if (binding.txtCityNameInputField.text.isEmpty()) {
                    binding.txtCityNameInputField.setError(
                        activity.getString(
                            R.string.errorDialogDescription
                        )
                    )
                }
                // Building number and state are optional: a form with street, zip code and city
                // filled but those two empty still saves.
                if (binding.txtStreetNameInputField.text.isNotEmpty() &&
                    binding.txtZipCodeInputField.text.isNotEmpty() &&
                    binding.txtCityNameInputField.text.isNotEmpty())
                {
                    // Country comes from the activity's stateCode rather than a form field, and
                    // the address type is read from the view model's data storage under the
                    // ADDRESS_TYPE key.
                    val userAddress =
                        UserAddress(
                            address1 = activity.binding!!.txtStreetNameInputField.text,
                            address2 = activity.binding!!.txtBuildingNumberInputField.text,
                            state = activity.binding!!.txtStateNameInputField.text,
                            postalCode = activity.binding!!.txtZipCodeInputField.text,
                            city = activity.binding!!.txtCityNameInputField.text,
                            country = activity.stateCode,
                            userAddressType = activity.viewModel.dataStorage.get<AddressType>("ADDRESS_TYPE")
                        )
                    activity.viewModel.updateUserAddress(userAddress)

                    // The type is read again for tracking; for example WORK sends the save event
                    // with screen poi_work, while null or any other type sends nothing, though the
                    // address has already gone to updateUserAddress.
                    when (activity.viewModel.dataStorage.get<AddressType>("ADDRESS_TYPE")) {
                        AddressType.HOME -> {
                            activity.viewModel.trackEvent(
                                TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                                mapOf(Pair(EventParam.SCREEN, "poi_home"))
                            )
                        }

                        AddressType.WORK -> {
                            activity.viewModel.trackEvent(
                                TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                                mapOf(Pair(EventParam.SCREEN, "poi_work"))
                            )
                        }

                        AddressType.OTHER -> {
                            activity.viewModel.trackEvent(
                                TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
                                mapOf(Pair(EventParam.SCREEN, "poi_other"))
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
