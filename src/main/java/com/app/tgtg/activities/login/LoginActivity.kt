/*
 * Shows the login landing screen and connects its Google, Facebook and email buttons to
 * EmailAccessViewModel. onCreate inflates the layout, clears stored login data, starts collecting
 * next-screen events, tracks the landing event, animates the logo and registers click handlers.
 * Google sign-in is launched with startActivityForResult using RC_SIGN_IN, and onActivityResult
 * turns its result into a token or a failure on the view model's listener. Every other request
 * code goes to the Facebook callback manager. A notification permission request is made when the
 * view model signals and notifications are turned off.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.badges.ActivityInjectorBase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import app.ui.binding.ScreenLayoutBinding
import app.map.LatLngEventWrapper
import app.scroll.isTouchExplorationOn
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle
import kotlinx.coroutines.launch
import app.splash.EmailAccessViewModel
import loginstate.StatusMessage
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.util.AnimationEndListener
import app.serverselect.ServerSelectFragment

class LoginActivity : ActivityInjectorBase(10) {

    private val viewModel: EmailAccessViewModel by viewModels()
    /**
     * Read from the launching intent's extras; it stays null when the intent carries no extras.
     */
    private var fromDeepLink: Boolean? = null

    lateinit var binding: ScreenLayoutBinding
    private var retryCount:Int = 0


    companion object {
        /**
         * Ties the Google sign-in intent started by the Google button to the matching branch in
         * onActivityResult.
         */
        private const val RC_SIGN_IN = 4321

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            when (resultCode) {
                RESULT_OK -> {
                    // When googleSetup is null, a successful result is dropped without notifying
                    // anyone.
                    viewModel.googleSetup?.let { googleSetup ->
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        try {
                            // getResult throws ApiException when sign-in failed, and that is
                            // reported as a login failure, the same as a null account.
                            val account = task.getResult(ApiException::class.java)
                            if (account != null) {
                                googleSetup.listener?.onTokenReceived(account.idToken)
                            } else {
                                googleSetup.listener?.onLoginFailed()
                            }
                        } catch (e: ApiException) {
                            googleSetup.listener?.onLoginFailed()
                        }
                    }
                }
                RESULT_CANCELED -> {
                    // A cancelled Google flow posts StatusMessage(4, null) to loginStatus instead
                    // of calling onLoginFailed on the listener.
                    viewModel.loginStatus.value = LatLngEventWrapper(StatusMessage(4, null))
                }
            }
        } else {
            // Any request code other than RC_SIGN_IN is handed to the Facebook callback manager,
            // if one is set up.
            viewModel.facebookSetup?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private var lastTimestamp:Long = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenLayoutBinding.inflate(
                layoutInflater,
                null,
                false)

        setContentView(binding.root)

        setStatusBarStyle(
                window, this,
                android.R.color.transparent,
                useLightStatusBar = true
        )

        binding.btnGoogle.visibility = View.VISIBLE

        // Runs on every creation, including recreation after a configuration change.
        viewModel.loginRepository.clearAll()

        // Collected in lifecycleScope, so collection stops when the activity is destroyed; each
        // emitted intent starts the next screen and finishes this one.
        lifecycleScope.launch {
            viewModel.nextScreenEvents.collect { nextScreen ->
                startActivity(nextScreen)
                finish()
            }
        }

        // getBoolean yields false when the key is missing but extras exist; the result is null
        // only when there are no extras.
        fromDeepLink = intent?.extras?.getBoolean("FROM_DEEP_LINK")
        val fromWidget = intent?.extras?.getBoolean("FROM_WIDGET")

        // Detect source of the present event
        if (fromWidget == true) {
            // Example: a launch with FROM_WIDGET set to true tracks the landing event with SOURCE
            // "Widget"; any other launch tracks it with null params.
            viewModel.trackEvent(TrackingEvent.CORE_LANDING_PRESENTED, mapOf(EventParam.SOURCE to "Widget"))
        } else {
            viewModel.trackEvent(TrackingEvent.CORE_LANDING_PRESENTED, null)
        }

        val landingBinding = binding
        val tgtgImage = landingBinding.sixthView

        tgtgImage.apply {
            // Fades the logo to full opacity over 200 ms while the 300 ms scale below runs.
            animate().alpha(1.0f).duration = 200
            // A scale, not a rotation: width grows 0.4 to 0.9 and height
            // 0.5 to 1.2, pivoting at 50% across and 80% down the view.
            val logoScale = ScaleAnimation(
                0.4f,
                0.9f,
                0.5f,
                1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.8f
            )
            logoScale.duration = 300
            // Keeps the final scale once the animation ends instead of snapping back to the
            // original size.
            logoScale.fillAfter = true

            // The Google button, forced VISIBLE earlier in onCreate, has its visibility recomputed
            // only after the scale finishes.
            logoScale.setAnimationListener(AnimationEndListener(doOnEnd = { landingBinding.btnGoogle.updateVisibility() }))

            this.startAnimation(logoScale)
        }

        with(binding) {
            btnFacebook.setOnClickHandler { // Facebook button
                viewModel.loginWithFacebook(this@LoginActivity)
            }
            btnGoogle.setOnClickHandler { // Google Login
                viewModel.googleSetup?.let { googleSetup ->
                    startActivityForResult(googleSetup.signInIntent, RC_SIGN_IN)
                }
            }

            btnEmail.setOnClickHandler {
                viewModel.openEmailLogin(this@LoginActivity)
            }

            // The logo click is not set while touch exploration is on; otherwise each tap calls
            // onLogoClicked, and the server selector opens only when that returns true.
            if (!this@LoginActivity.isTouchExplorationOn()) {
                sixthView.setOnClickListener {
                    if (viewModel.onLogoClicked()) ServerSelectFragment().show(supportFragmentManager, "ServerSelector")
                }
            }
        }

        viewModel.grantNotificationPermission.observe(this, {
            // Only prompts when notifications are disabled, and the presented event is tracked
            // before the request is made.
            if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
                viewModel.trackEvent(TrackingEvent.PUSH_SYSTEM_PROMPT_PRESENTED, null)
                viewModel.requestNotificationPermission(this)
            }
        })

    }

}
