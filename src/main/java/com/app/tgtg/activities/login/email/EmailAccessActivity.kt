/*
 * Builds an e-mail sign-up screen: it inflates the layout, enables the sign-up button from a
 * checkbox, and hands view-model events, UI state and clicks to EmailAccessHandler instances that
 * get this activity. The view model is created lazily and first read in onCreate, which also sends
 * a landing tracking event. The back callback added in onCreate is removed in onDestroy.
 */
package com.app.tgtg.activities.login.email

import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import app.auth2.PreferencesManager
import app.badges.ActivityInjectorBase
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle
import app.splash.EmailAccessViewModel
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ItemRowBinding
import app.base.servermessage.ViewModelFactoryLambda
import app.tracking.TrackingEvent
import adapter.CarouselAdapter
import callbacks.ProductFragment
import observer.FunctionObserver
import event.EventObserver
import emaillogin.EmailAccessHandler
import emaillogin.EmailAccessStateCollector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelLazy

import com.app.tgtg.R

class EmailAccessActivity : ActivityInjectorBase(11) {
    /**
     * Null until onCreate assigns it, so every binding!! here throws if reached before that.
     */
    var binding: ItemRowBinding? = null
    val viewModelLazy: ViewModelLazy<EmailAccessViewModel> = ViewModelLazy(EmailAccessViewModel::class, CarouselAdapter(this, 27), CarouselAdapter(this, 26), ViewModelFactoryLambda(this, 11))
    /**
     * Registered with the back dispatcher in onCreate and removed in onDestroy.
     */
    val onBackPressedCallback: ProductFragment = ProductFragment(this, 12)

    /** The view model, as the e-mail handlers read it. */
    val viewModel: ViewModelLazy<EmailAccessViewModel> get() = viewModelLazy

    /** Marks the e-mail input as invalid (or clears the mark). */
    fun setInputHighlighted(onOff: Boolean) = setErrorVisible(onOff)

    // Shows or hides the hint view and swaps the email field background to match
    fun setErrorVisible(onOff: Boolean) {
        // True shows titleText and one field background. False sets titleText to GONE, so it takes
        // no layout space, and sets the other background.
        if (onOff) {
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.emailText.background = ContextCompat.getDrawable(this, R.drawable.search_top_edittext_receiver_selector)
        } else {
            binding!!.titleText.visibility = View.GONE
            binding!!.emailText.background = ContextCompat.getDrawable(this, R.drawable.end_shadow_border_selector)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates with no parent and attachToRoot false, binds the result, and the bound root is
        // then set as content.
        binding = ItemRowBinding.bind(layoutInflater.inflate(R.layout.activity_email_access, null as ViewGroup?, false))
        setContentView(binding!!.itemUserPicture)
        onBackPressedDispatcher.addCallback(this.onBackPressedCallback)

        enableEdgeToEdge()

        // The sign-up button's enabled state follows each checkbox change.
        binding!!.acceptCheckBox.setOnCheckedChangeListener { _, isChecked -> binding!!.btnSignup.isEnabled = isChecked }

        val viewModel = viewModelLazy.value
        viewModel.events.observe(this, FunctionObserver(8, EmailAccessHandler(this, 0)))
        viewModel.uiState.observe(this, EventObserver(EmailAccessHandler(this, 1)))


        // The partnerLoginOngoing flag is written back to false only when it is set, and apply
        // saves it asynchronously.
        if (PreferencesManager.appsettings.getBoolean("partnerLoginOngoing", false)) {
            PreferencesManager.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
        }

        this.getWindow().setStatusBarStyle(this, R.color.white, true)
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { EmailAccessStateCollector(this@EmailAccessActivity).collect() }
        setOnClickHandler(binding!!.btnSignup, EmailAccessHandler(this, 2))
        // Gaining focus clears the error mark, and losing focus leaves it unchanged.
        binding!!.emailText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setErrorVisible(false) }
        setOnClickHandler(binding!!.btnBack, EmailAccessHandler(this, 3))
        val viewModelPresenter = this.viewModelLazy
        viewModelPresenter.value.trackEvent(TrackingEvent.SCREEN_LANDING_EMAIL, null)
    }

    override fun onDestroy() {
        this.onBackPressedCallback.remove()
        super.onDestroy()
    }
}
