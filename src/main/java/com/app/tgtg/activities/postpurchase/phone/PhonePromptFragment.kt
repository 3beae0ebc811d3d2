/*
 * Asks for a phone number after a purchase. The country code is prefilled from app settings, the
 * inputs get editor-action and text-watch handlers, and PhonePromptViewModel's error and event
 * states are observed through PhonePromptObserver. The view starts with header, buttons, logo and
 * footer hidden and both inputs not focusable. A one-second header fade-in then ends in
 * PhonePromptAnimationEnd. A back-press callback is added on attach, and the binding and the
 * watcher flag are reset together in onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import backpress.BackPressCallback
import app.ui.binding.PhonePromptBinding
import app.callbacks.SeltaRiaListCallbacks
import uihelper.AppUiHelper
import app.postpurchase.PostPurchaseViewModel
import prompt.BasePhonePromptFragment
import prompt.PhonePromptAnimationEnd
import prompt.PhonePromptClick
import prompt.PhonePromptEditorAction
import prompt.PhonePromptObserver
import prompt.PhonePromptViewModel
import app.util.AnimationListener
import app.util.TextWatcherAdapter

class PhonePromptFragment : BasePhonePromptFragment() {

    /**
     * Activity-scoped, so it is shared with the other post-purchase screens of the same activity.
     */
    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private val viewModel: PhonePromptViewModel by viewModels()
    /**
     * Created together with the fragment. Because onAttach registers it with this fragment as
     * lifecycle owner, the dispatcher removes it once the fragment is destroyed.
     */
    private val backPressedCallback = BackPressCallback(this, 23)
    var binding: PhonePromptBinding? = null
    /**
     * Per-view flag that limits the text-changed listener to a single registration.
     */
    private var phoneSuggestionApplied = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhonePromptBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        // Reset together with the binding so the next view gets its own text watcher; otherwise a
        // recreated view would have none.
        phoneSuggestionApplied = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Both observers are bound to the view lifecycle as owner. They receive values
            // only while it is active.
            errorState.observe(this@PhonePromptFragment.viewLifecycleOwner, PhonePromptObserver(this@PhonePromptFragment, 0))
            eventState.observe(this@PhonePromptFragment.viewLifecycleOwner, PhonePromptObserver(this@PhonePromptFragment, 1))
        }

        binding!!.run {
            // The !! throws NullPointerException, and view creation fails, when the settings hold
            // no country code suggestion.
            val phoneCountryCodeSuggestion = viewModel.repository.getAppSettings().getPhoneCountryCodeSuggestion()!!
            countryCode.setText(phoneCountryCodeSuggestion)

            continueButton.setOnClickListener(PhonePromptClick(this@PhonePromptFragment, 0))
            skipButton.setOnClickListener(PhonePromptClick(this@PhonePromptFragment, 1))

            // Both inputs use PhonePromptEditorAction with the binding as receiver, with 0 for the
            // phone field and 1 for the country code.
            phoneInput.setOnEditorActionListener(PhonePromptEditorAction(this, 0))
            // After the first run the flag stays true until the view is destroyed, so this block
            // runs once per view.
            if (!phoneSuggestionApplied) {
                phoneSuggestionApplied = true
                phoneInput.addTextChangedListener(
                    TextWatcherAdapter(SeltaRiaListCallbacks(this@PhonePromptFragment, 8))
                )
            }

            countryCode.setOnEditorActionListener(PhonePromptEditorAction(this, 1))

            countryCode.apply {
                // Neither input can take focus or open the keyboard while the entry animation
                // below is running.
                setFocusable(false)
            }
            phoneInput.setFocusable(false)

            // Starting values for the entry sequence; only the header is animated here, from alpha
            // 0 to 1 over 1000 ms.
            headerView.alpha = 0f
            continueButton.alpha = 0f
            skipButton.alpha = 0f

            logoView.apply {
                // The logo starts at a fifth of its width and fully transparent.
                scaleX = 0.2f
                alpha = 0f
            }

            footerView.alpha = 0f

            val animListener = AnimationListener().apply {
                // onEnd gets the binding, this listener and the fragment, so the next steps can go
                // on once the header fade finishes.
                onEnd = PhonePromptAnimationEnd(this@run, this, this@PhonePromptFragment, 0)
            }

            headerView
                .animate()
                .alpha(1f)
                .setDuration(1_000)
                .setListener(animListener)
                .start()
        }
    }
}
