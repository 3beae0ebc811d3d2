/*
 * Shows the tracking consent screen, binds its layout to TrackingConsentViewModel and sends the
 * user's accept or decline to updateAnalytics before leaving. Whether the screen was opened from
 * app start drives every exit path. For an app-start caller it sets RESULT_OK and finishes.
 * Otherwise it leaves through the back dispatcher, which ends in the same back callback. Detail
 * pages open in TrackingConsentDetailActivity with the chosen content as the "Details" extra, and
 * the consent sync routine runs only in the app-start case.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import app.tracking.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.navigation.PageInjectingActivity
import com.app.tgtg.R
import app.order.widgets.TrackingConsentViewModel
import consent.syncRoutine
import consentdetail.DetailContent
import dagger.hilt.android.AndroidEntryPoint
import databinding.TrackingConsentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.transitionBundle
import app.ui.order.formatLinkedString
import text.setLinkedHtmlTextDefault
import app.scroll.setStatusBarStyle

@AndroidEntryPoint
class TrackingConsentActivity : PageInjectingActivity(13) {

    val viewModel by viewModels<TrackingConsentViewModel>()
    private lateinit var binding: TrackingConsentBinding

    /**
     * This callback is added in onCreate and is enabled from construction, so system back and any
     * dispatched back press end here. RESULT_OK is set only for an app-start caller; other callers
     * get no result set here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isFromAppStart) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    @Inject
    lateinit var consentHelper: EventTrackingManager

    /** The tracking manager under the name the screen's back handling uses. */
    val eventTrackingManager: EventTrackingManager
        get() = consentHelper

    /** The consent was given by leaving the screen; a caller from app start may continue. */
    fun onConsentSaved() {
        if (viewModel.isFromAppStart) setResult(RESULT_OK)
    }

    /**
     * For an app-start caller this finishes directly with RESULT_OK. Otherwise it dispatches a
     * back press, which reaches backPressedCallback and finishes there.
     */
    fun finishWithResult() {
        if (viewModel.isFromAppStart) {
            setResult(RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The key "Details" must match what TrackingConsentDetailActivity reads, since that screen
     * closes itself when the extra is absent.
     */
    fun openDetail(detail: DetailContent) {
        val intent = Intent(this, TrackingConsentDetailActivity::class.java).apply {
            putExtra("Details", detail)
        }
        startActivity(
            intent, transitionBundle(
                this,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@TrackingConsentActivity,
            R.layout.activity_tracking_consent
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@TrackingConsentActivity
        setStatusBarStyle(window, this@TrackingConsentActivity, R.color.white, true)
        // Falls back to the bundled string resource when the app settings carry no privacy URL.
        val url = viewModel.appSettingsRepository.getAppSettings().privacyUrl
            ?: getString(R.string.tracking_settings_url)
        binding.tvReadFull.setLinkedHtmlTextDefault(
            formatLinkedString(
                R.string.str_consent_intro_third,
                R.string.str_ff_profileDetails_privacy_url,
                this@TrackingConsentActivity,
                url
            )
        )

        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.btnBack.setOnClickListener { finishWithResult() }
        binding.btnReadMore.setOnClickListener {
            // Read more only toggles the visibility of the full text and changes no consent.
            binding.tvReadFull.isVisible = !binding.tvReadFull.isVisible
        }
        binding.btnDecline.setOnClickListener {
            // The screen is closed from the block passed along with the choice, not directly after
            // the click.
            viewModel.updateAnalytics(false) {
                if (viewModel.isFromAppStart) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    finishWithResult()
                }
            }
        }
        // Same exit as decline; only the value passed to updateAnalytics differs.
        binding.btnAccept.setOnClickListener {
            viewModel.updateAnalytics(true) {
                if (viewModel.isFromAppStart) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    finishWithResult()
                }
            }
        }
        // Each row forwards its click to the matching switch on consentOptions, so the whole row
        // acts as the toggle.
        binding.rowTracking.setOnClickListener { binding.consentOptions.switchTracking() }
        binding.rowMarketing.setOnClickListener { binding.consentOptions.switchMarketing() }
        binding.rowHomescreen.setOnClickListener { binding.consentOptions.switchHomescreen() }

        observeContentView()
        if (viewModel.isFromAppStart) {
            // Runs in viewModelScope, so it is tied to the view model's lifetime rather than to
            // this activity instance.
            viewModel.viewModelScope.launch { syncRoutine(viewModel) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }
}
