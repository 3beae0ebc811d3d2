/*
 * Shows the user's CO2e savings screen. onCreate inflates the layout, fills the toolbar, savings
 * card and info rows from string resources, UserPrefs and the user's country, then asks
 * Co2eSavedViewModel to show loading and fetch the savings. A LoadingDialog follows the view
 * model's loading events and closes when fetchResult emits or an error arrives; an error also
 * swaps the scroll content for the error view. Back taps and system back finish the activity, and
 * onDestroy closes an open dialog and unregisters the back callback.
 */
package com.app.tgtg.activities.tabprofile.impact.co2esaved

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import co2e.Co2eSavedViewModel
import com.app.tgtg.R
import app.login.AppConfig
import app.ui.binding.FragmentBrowseBinding
import kotlinx.coroutines.launch
import loading.LoadingDialog
import app.navigation.PageInjectingActivity
import app.discover.DiscoverLoadState
import app.scroll.setStatusBarStyle
import app.tracking.TrackingEvent
import uihelper.AppUiHelper
import app.auth2.UserPrefs

class Co2eSavedActivity : PageInjectingActivity(8) {

    private val viewModel: Co2eSavedViewModel by viewModels()
    /**
     * Built on first use; onDestroy reads isShowing, which builds the dialog even if it was never
     * shown.
     */
    private val loader by lazy { LoadingDialog(this) }
    /**
     * Enabled from the start, so system back always finishes the screen; onDestroy removes it from
     * the dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    private lateinit var binding: FragmentBrowseBinding

    companion object { const val DEFAULT_VALUE = 0 }

    /**
     * Closes the loader first so the spinner does not sit over the error view that replaces the
     * scroll content.
     */
    private fun showError(error: DiscoverLoadState) {
        loader.dismiss()
        binding.scrollView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.toolbar.imgBack.visibility = View.GONE
        binding.errorView.setError(error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBrowseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.setStatusBarStyle(
            this, R.color.colorWhiteDark, true
        )
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Shows or closes the dialog for each loading flag the view model emits, bound to this
        // activity's lifecycle.
        AppUiHelper.observeLifecycleEvents(viewModel.addressFragmentCallback, this) { isLoading ->
            if (isLoading) loader.show() else loader.dismiss()
        }
        // Any fetch result only closes the loader; the emitted value is not read here.
        viewModel.fetchResult
            .observe(this) {
                loader.dismiss()
            }
        AppUiHelper.observeLifecycleEvents(viewModel.cancelOrderResult, this) { error ->
            showError(error)
        }
        // Both the container and the arrow image finish the screen, so a tap anywhere on the back
        // area works.
        binding.toolbar.apply {
            rlBack.setOnClickListener {
                finish()
            }
            imgBack.setOnClickListener {
                finish()
            }
        }
        binding.toolbar.apply {
            tvTitle.text = getString(R.string.lbl_co2e_savings)
            tvTitle.contentDescription = getString(R.string.cd_co2e_saved)
            imgBack.setImageResource(R.drawable.ic_back_grey)
            imgBack.contentDescription = getString(R.string.cd_screen_back_button)
        }
        binding.co2eCard.apply {
            tvHeader.text = getString(R.string.lbl_email_message)
            imgIcon.setImageResource(R.drawable.ic_help_grey)
            // When isUser is true the value is shown in pounds, cut to a whole number: 10 kg gives
            // 10 × 2.2046 = 22.046, shown as 22. Otherwise the stored value is formatted unchanged
            // in kilograms.
            prefValue.text = if(AppConfig.getInstance().isUser){
                // kilograms to pounds
                getString(R.string.lbl_uom_lbs_s).format((UserPrefs.get().co2eSaved * 2.2046).toInt())
            } else {
                getString(R.string.lbl_uom_kg_s).format(UserPrefs.get().co2eSaved)
            }
        }
        binding.emptyView.apply {
            // The code is lowercased before matching, so "US" and "us" both pick the US text; a
            // null code or any other country gets the UK/EU text.
            tvTitle.text =  when (viewModel.userRepository.getUserSettings().countryIso?.lowercase()) {
                "us" -> getString(R.string.lbl_co2_us_value)
                "ca" -> getString(R.string.lbl_co2_ca_value)
                else -> getString(R.string.lbl_co2_uk_eu_value)
            }
            imgInfo.setImageResource(R.drawable.img_co_uk)
        }
        binding.treeEquivalent.tvTitle.text = getString(R.string.lbl_tree_equivalent_v2)
        binding.treeEquivalent.imgInfo.setImageResource(R.drawable.ic_co2_tree)
        binding.savingPower.tvTitle.text = getString(R.string.lbl_saving_power)
        binding.savingPower.imgInfo.setImageResource(R.drawable.ic_power)
        binding.co2eMore.tvTitle.apply {
            // The same isUser flag as the savings card picks the learn-more text and its
            // description.
            if (AppConfig.getInstance().isUser) {
                text = getString(R.string.lbl_learn_more_us)
                contentDescription = getString(R.string.cd_learn_more_button_us)
            } else {
                text = getString(R.string.lbl_learn_more)
                contentDescription = getString(R.string.cd_learn_more_button)
            }

        }
        binding.co2eMore.imgInfo.setImageResource(R.drawable.img_learn_more)
        // Loading is requested after the loader observer is registered and before the fetch
        // starts, so the dialog is up while fetchCo2eSaved runs.
        viewModel.showLoading()
        // Runs in the view model's scope, so the fetch is cancelled when the view model is
        // cleared, not when this activity instance is destroyed.
        viewModel.viewModelScope.launch { viewModel.fetchCo2eSaved() }
        viewModel.startInteractionEventOnScreenVisible(
            screen= TrackingEvent.SCREEN_CO2_SAVED
        )
        observeContentView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loader.isShowing) loader.dismiss()
        backPressedCallback.remove()
    }
}
