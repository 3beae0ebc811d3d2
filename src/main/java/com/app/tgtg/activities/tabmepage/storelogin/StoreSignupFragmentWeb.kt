package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle.observeLifecycleEvents
import app.orderview.BaseOrderView
import app.obnedor.storelogin.StoreLoginBaseFragment
import app.tracking.TrackingEvent
import android.R
import com.app.tgtg.databinding.ActivityStoreSignupWebBinding

class StoreSignupFragmentWeb : StoreLoginBaseFragment(R.layout.activity_store_signup_web) {
    private var _binding: ActivityStoreSignupWebBinding? = null
    private val binding get() = _binding!!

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
}
