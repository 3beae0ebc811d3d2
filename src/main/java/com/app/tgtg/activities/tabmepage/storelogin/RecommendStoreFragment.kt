/*
 * Runs a store recommendation form whose four fields (first name, last name, email, phone) are
 * copied into ContactUsViewModel on each edit, and each of those edits re-checks the next button.
 * Pressing next calls sendStoreDetails. The view model's loading, error and success events then
 * drive a reusable loading bottom sheet and the outcome: an error toast, or an OK result plus
 * navigation. The phone country code is prefilled from the current user's suggestion before the
 * listeners are attached.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import app.address.BottomSheetHelper
import app.ui.binding.ButtonRowBinding
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.lifecycle.observeLifecycleEvents
import app.scroll.setOnClickHandler
import app.obnedor.storelogin.ContactUsViewModel
import app.obnedor.storelogin.StoreLoginBaseFragment
import com.app.tgtg.R
import com.app.tgtg.databinding.FragmentRecommendStoreBinding

class RecommendStoreFragment : StoreLoginBaseFragment(R.layout.fragment_recommend_store) {
    var _binding: FragmentRecommendStoreBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    val viewModel: ContactUsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_recommend_store, container, false)
        _binding = FragmentRecommendStoreBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolBar.messageText as android.widget.TextView).text = getString(R.string.str_biz_adoptfridge)
        binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // A null suggestion is treated as empty, and a missing plus is added, so a suggestion of
        // "44" is shown as "+44" while "+44" stays as it is.
        val phoneCode = viewModel.userRepository.getCurrentUser().phoneCountryCodeSuggestion.orEmpty()
        val phoneCodeWithT = if (!phoneCode.startsWith("+")) "+$phoneCode" else phoneCode
        binding.phoneInput.setCountryCode(phoneCodeWithT)
        // The view model keeps the code without the plus, so "+44" is stored as "44".
        viewModel.phoneCountryCode = phoneCodeWithT.replace("+", "")
        binding.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE)
        // Events are tied to viewLifecycleOwner, so the handlers run only while this view exists;
        // errors and successes share one handler that tells them apart by type.
        viewModel.loadingEvents.observeLifecycleEvents(viewLifecycleOwner, ::handleStartLoading)
        viewModel.errorEvents.observeLifecycleEvents(viewLifecycleOwner, ::handleFinishLoading)
        viewModel.successEvents.observeLifecycleEvents(viewLifecycleOwner, ::handleFinishLoading)
        binding.firstNameInput.setTextChangeListener { text ->
            viewModel.firstName = text
            updateNextButton()
        }
        binding.emailInput.setTextChangeListener { text ->
            viewModel.email = text
            updateNextButton()
        }
        binding.phoneInput.apply {
            // Country code edits do not re-check the button, since the code is not one of the four
            // required fields.
            setCountryCodeTextChangeListener { text ->
                viewModel.updatePhoneCountryCode(text)
            }
            setTextChangeListener { text ->
                viewModel.phoneNumber = text
                updateNextButton()
            }
        }
        binding.lastNameInput.setTextChangeListener { text ->
            viewModel.lastName = text
            updateNextButton()
        }
        binding.btnNext.setOnClickHandler {
            viewModel.sendStoreDetails()
        }
    }

    private fun updateNextButton() {
        // Only checks that all four fields are non-empty, so an email of "a" and a phone number of
        // "1" enable the button.
        binding.btnNext.isEnabled =
            viewModel.firstName.isNotEmpty() &&
                viewModel.lastName.isNotEmpty() &&
                viewModel.email.isNotEmpty() &&
                viewModel.phoneNumber.isNotEmpty()
    }

    /** The flow's toolbar, under the name this screen uses. */
    private val toolBar: ButtonRowBinding
        get() = toolbar

    private fun handleStartLoading(show: Boolean) {
        if (show) {
            // Creates the bottom sheet once and stores it in loadingDialog, so repeated loading
            // events reuse one sheet instead of stacking new ones.
            val dialog = loadingDialog ?: BottomSheetHelper(requireContext()).also { loadingDialog = it }
            dialog.show(view)
        } else {
            loadingDialog?.dismiss()
        }
    }

    /** Ends the loading state; a failure shows an error, a success opens the thank-you page. */
    private fun handleFinishLoading(result: Any) {
        loadingDialog?.dismiss()
        // Any value that is not a Throwable counts as success.
        if (result is Throwable) {
            Toast.makeText(requireContext(), R.string.error_default, Toast.LENGTH_LONG).show()
        } else {
            // The OK result is set on the host activity before navigating, so whoever started the
            // activity sees success once it finishes.
            requireActivity().setResult(Activity.RESULT_OK)
            findNavController().navigate(R.id.menu_store)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /** Enables the next button once the form is filled in (the field listeners call it after each edit). */
        @JvmStatic
        fun updateNextButton(fragment: RecommendStoreFragment) = fragment.updateNextButton()
    }
}
