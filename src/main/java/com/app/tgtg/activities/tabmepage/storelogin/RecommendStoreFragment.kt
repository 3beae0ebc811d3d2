package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.lifecycle.observeLifecycleEvents
import app.scroll.setOnClickHandler
import app.obnedor.storelogin.ContactUsViewModel
import app.obnedor.storelogin.StoreLoginBaseFragment
import android.R
import com.app.tgtg.databinding.FragmentRecommendStoreBinding

class RecommendStoreFragment : StoreLoginBaseFragment(R.layout.fragment_recommend_store) {
    private var _binding: FragmentRecommendStoreBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ContactUsViewModel by viewModels()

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
        toolBar.messageText.text = getString(R.string.str_biz_adoptfridge)
        binding.emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val phoneCode = viewModel.userRepository.getCurrentUser().phoneCountryCodeSuggestion.orEmpty()
        val phoneCodeWithT = if (!phoneCode.startsWith("+")) "+$phoneCode" else phoneCode
        binding.phoneInput.setCountryCode(phoneCodeWithT)
        viewModel.phoneCountryCode = phoneCodeWithT.replace("+", "")
        binding.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE)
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
        binding.btnNext.isEnabled =
            viewModel.firstName.isNotEmpty()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
