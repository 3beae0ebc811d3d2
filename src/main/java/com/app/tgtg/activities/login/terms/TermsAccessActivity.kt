/*
 * Reads PROVIDER and TOKEN once in onCreate. Accepting starts the third-party sign-up in the view
 * model, and the screen then waits on the view model. A Navigate event starts its target and
 * closes this screen, and a UI-state message is shown in terms_error.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import app.badges.ActivityInjectorBase
import app.splash.EmailAccessViewModel
import com.app.tgtg.R
import navigation.Navigate

/**
 * Sign-up with Google or Facebook: shows the terms; accepting them creates the account with the
 * token from the landing page (extras PROVIDER and TOKEN) and goes on to onboarding.
 */
class TermsAccessActivity : ActivityInjectorBase(15) {

    private val viewModel: EmailAccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_access)
        // LinkMovementMethod makes the links in the terms text clickable.
        findViewById<TextView>(R.id.terms_text)!!.movementMethod = LinkMovementMethod.getInstance()

        val provider = intent.getStringExtra(EXTRA_PROVIDER)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        findViewById<Button>(R.id.terms_accept)!!.setOnClickListener {
            // If either extra is missing, accepting does nothing.
            if (provider != null && token != null) viewModel.signUpWithThirdParty(provider, token)
        }
        findViewById<Button>(R.id.terms_decline)!!.setOnClickListener { finish() }

        viewModel.events.observe(this) { result ->
            if (result is Navigate) {
                startActivity(result.toIntent(this))
                // With clearTask, finishAffinity also closes the activities below this one in the
                // task; otherwise only this screen closes.
                if (result.clearTask) finishAffinity() else finish()
            }
        }
        viewModel.uiState.observe(this) { event ->
            event?.getContentIfNotHandled()?.messageRes?.let { findViewById<TextView>(R.id.terms_error)!!.setText(it) }
        }
    }

    companion object {
        const val EXTRA_PROVIDER = "PROVIDER"
        const val EXTRA_TOKEN = "TOKEN"
    }
}
