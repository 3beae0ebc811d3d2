package com.app.tgtg.activities.tabprofile.legal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import app.di.ActivityNavigator
import app.navigation.ActivityTransitions
import app.navigation.PageInjectingActivity
import app.privacy.action.PrivacyActionViewModel
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity

/**
 * Legal and privacy menu: the terms and privacy policy pages, the tracking consent settings and the
 * requests to export the user's data or delete the account. A result from a privacy request is
 * passed on to this screen's caller.
 */
class LegalActivity : PageInjectingActivity(11) {

    private val backPressedCallback = BackPressedCallback(this, 13)

    /** Gives the app settings, which name the terms and privacy pages of the app's server. */
    private val viewModel: PrivacyActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        findViewById<ImageButton>(R.id.legal_back)?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.legal_terms)?.setOnClickListener {
            ActivityNavigator.openWebView(this, "terms", pageUrl(viewModel.userRepository.getAppSettings().termsUrl, R.string.legal_terms_url), R.string.legal_terms)
        }
        findViewById<View>(R.id.legal_privacy_policy)?.setOnClickListener {
            ActivityNavigator.openWebView(this, "privacy", pageUrl(viewModel.userRepository.getAppSettings().privacyUrl, R.string.legal_privacy_policy_url), R.string.legal_privacy_policy)
        }
        findViewById<View>(R.id.legal_tracking_consent)?.setOnClickListener {
            startActivity(Intent(this, TrackingConsentActivity::class.java), ActivityTransitions.defaultOptions(this))
        }
        findViewById<View>(R.id.legal_export_data)?.setOnClickListener { openPrivacyAction(PrivacyActionViewModel.ACTION_EXPORT) }
        findViewById<View>(R.id.legal_delete_account)?.setOnClickListener { openPrivacyAction(PrivacyActionViewModel.ACTION_DELETE) }
        observeContentView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PRIVACY_ACTION && resultCode == 1338) {
            setResult(resultCode)
        }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    /** The page the app settings name, or the built-in address when they name none. */
    private fun pageUrl(fromSettings: String?, fallback: Int): String = fromSettings?.takeIf { it.isNotEmpty() } ?: getString(fallback)

    private fun openPrivacyAction(action: String) {
        val intent = Intent(this, PrivacyActionActivity::class.java)
            .putExtra(PrivacyActionViewModel.EXTRA_ACTION, action)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_PRIVACY_ACTION, ActivityTransitions.defaultOptions(this))
    }

    companion object {
        private const val REQUEST_PRIVACY_ACTION = 1337
    }
}
