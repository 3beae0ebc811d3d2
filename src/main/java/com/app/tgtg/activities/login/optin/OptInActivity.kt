/*
 * Picks the texts by opt-in type, and both buttons go through answer(). Accepting the newsletter
 * saves it in the view model. Accepting push on API 33 or higher first asks for POST_NOTIFICATIONS
 * and continues in onRequestPermissionsResult. Every other path moves on at once: the main screen
 * opens with a cleared task when OPT_IN_CONTEXT is ONBOARDING, and otherwise the screen finishes.
 */
package com.app.tgtg.activities.login.optin

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import app.badges.ActivityInjectorBase
import app.optin.OptInContext
import app.util.MainActivityLauncher
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import emaillogin.AnimationResultListener
import onboarding.OnboardingViewModel

/**
 * Asks for an opt-in: push notifications (OPT_IN_TYPE "push") or the newsletter ("newsletter").
 * During onboarding the app's main screen follows; a later re-opt-in just closes.
 */
class OptInActivity : ActivityInjectorBase(14) {

    /** Views of the opt-in screen (layout activity_opt_in). */
    class Binding(val root: View) {
        val animationView: LottieAnimationView = ViewCompat.requireViewById(root, R.id.opt_in_animation)
        val title: TextView = ViewCompat.requireViewById(root, R.id.opt_in_title)
        val message: TextView = ViewCompat.requireViewById(root, R.id.opt_in_message)
        val acceptButton: Button = ViewCompat.requireViewById(root, R.id.opt_in_accept)
        val declineButton: Button = ViewCompat.requireViewById(root, R.id.opt_in_decline)
    }

    /**
     * Set in onCreate and null before it.
     */
    var binding: Binding? = null

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * Any type other than "newsletter", a missing extra included, counts as push.
     */
    private val isPush get() = intent.getStringExtra("OPT_IN_TYPE") != "newsletter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Binding(layoutInflater.inflate(R.layout.activity_opt_in, null, false))
        this.binding = binding
        setContentView(binding.root)

        binding.title.setText(if (isPush) R.string.opt_in_push_title else R.string.opt_in_newsletter_title)
        binding.message.setText(if (isPush) R.string.opt_in_push_message else R.string.opt_in_newsletter_message)
        binding.acceptButton.setOnClickListener { answer(true) }
        binding.declineButton.setOnClickListener { answer(false) }

        LottieCompositionFactory.fromRawRes(this, R.raw.opt_in_animation)
            .addListener { AnimationResultListener(this, 1).onResult(it) }
    }

    private fun answer(accepted: Boolean) {
        if (accepted) {
            if (!isPush) {
                viewModel.saveNewsletterOptIn(true)
            } else if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                // Returning here defers navigation until the permission answer arrives.
                return
            }
        }
        // Only the ONBOARDING value opens the main screen; a missing or different context just
        // finishes.
        if (intent.getSerializableExtra("OPT_IN_CONTEXT") == OptInContext.ONBOARDING) {
            MainActivityLauncher(this).apply { clearTask = true }.launch()
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // answer(false) moves the flow on without asking again, so a granted or denied permission
        // leads to the same route.
        if (requestCode == 1) answer(false)
    }
}
