package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle.observeLifecycleEvents
import app.obnedor.storelogin.BaseOrderView
import app.obnedor.storelogin.StoreLoginBaseFragment
import app.tracking.TrackingEvent
import app.di.ActivityNavigator
import app.obnedor.storelogin.StoreLoginViewModel
import app.util.Destination
import app.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityStoreSignupWebBinding

class StoreSignupFragmentWeb : StoreLoginBaseFragment(R.layout.activity_store_signup_web) {
    private var _binding: ActivityStoreSignupWebBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.activity_store_signup_web, container, false)
        _binding = ActivityStoreSignupWebBinding.bind(view)

        getViewModel().initialize()
        binding.webView.setActivity(activity)
        getViewModel().onboardingSettingsEvents.observeLifecycleEvents(viewLifecycleOwner) {
            handleOnboardingSettings(binding)
        }
        getViewModel().myStoreUrlEvents.observeLifecycleEvents(viewLifecycleOwner) {
            handleStoreUrlLoaded()
        }
        // Exposed to the page's scripts under the name "Android"
        binding.webView.addJavascriptInterface(
            BaseOrderView(
                requireActivity(),
                { path, bundle ->
                    handlePageTagNavigation(path, bundle)
                },
            ),
            "Android",
        )
        getViewModel().trackEvent(TrackingEvent.SCREEN_STORE_SIGNUP)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    /** The store login flow's shared view model. */
    private fun getViewModel(): StoreLoginViewModel = sharedViewModel

    /** Loads the store sign-up page the onboarding settings name. */
    private fun handleOnboardingSettings(binding: ActivityStoreSignupWebBinding) {
        val url = getViewModel().onboardingSettingsEvents.value?.peekContent()?.myStoreOnboardingUrl ?: return
        binding.webView.loadUrl(url)
    }

    /** Once the user has a store page, the main screen opens on the store tab. */
    private fun handleStoreUrlLoaded() {
        if (getViewModel().myStoreUrlEvents.value?.peekContent() == null) return
        MainActivityLauncher(requireActivity()).apply { destination = Destination.MY_STORE }.launch()
    }

    /** A path sent by the sign-up page: "close" ends the flow, anything else is opened as a link. */
    private fun handlePageTagNavigation(path: String, bundle: Bundle?) {
        if (path == "close") {
            requireActivity().finish()
        } else {
            ActivityNavigator.openUrl(requireActivity(), path)
        }
    }
}
