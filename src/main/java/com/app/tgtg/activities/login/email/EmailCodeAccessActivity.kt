/*
 * Builds the e-mail code screen. onCreate binds the views, then starts the code login from the
 * intent's e-mail, polling id and sign-up flag. It then connects the view model's output and the
 * view clicks to EmailCodeAccessHandler objects, each made with this activity and its own number.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.badges.ActivityInjectorBase
import app.splash.EmailAccessViewModel
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import emaillogin.AnimationResultListener
import emaillogin.EmailCodeAccessHandler
import emaillogin.EmailCodeStateCollector
import emaillogin.EmailCodeSubmitListener
import event.EventObserver
import kotlinx.coroutines.launch

/**
 * Second step of the e-mail login: the user types the code from the e-mail (or opens its link,
 * which the view model polls for). Wrong codes mark the input; after too many a dialog sends the
 * user back.
 */
class EmailCodeAccessActivity : ActivityInjectorBase(12) {

    /**
     * Set in onCreate and null before then.
     */
    var binding: EmailCodeAccessBinding? = null

    /** Wrong codes entered so far. */
    var attemptCount = 0

    private val viewModel: EmailAccessViewModel by viewModels()

    fun codeViewModel(): EmailAccessViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeAccessBinding.bind(layoutInflater.inflate(R.layout.activity_email_code_access, null, false))
        this.binding = binding
        setContentView(binding.root)

        // A missing sign-up extra counts as false; the e-mail shown below is read from the view
        // model only after this call.
        viewModel.startCodeLogin(
            intent.getStringExtra(EmailAccessViewModel.EXTRA_EMAIL),
            intent.getStringExtra(EmailAccessViewModel.EXTRA_POLLING_ID),
            intent.getBooleanExtra(EmailAccessViewModel.EXTRA_SIGN_UP, false),
        )
        binding.emailText.text = viewModel.email

        val navigationHandler = EmailCodeAccessHandler(this, 0)
        // Each events value goes straight to its handler, while uiState values pass through
        // EventObserver first.
        viewModel.events.observe(this) { navigationHandler(it) }
        viewModel.uiState.observe(this, EventObserver(EmailCodeAccessHandler(this, 1)))
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { EmailCodeStateCollector(this@EmailCodeAccessActivity).collect() }

        val emailClick = EmailCodeAccessHandler(this, 2)
        binding.emailText.setOnClickListener { emailClick(it) }
        val resetClick = EmailCodeAccessHandler(this, 3)
        binding.resetButton.setOnClickListener { resetClick(it) }
        val backClick = EmailCodeAccessHandler(this, 4)
        binding.btnBack.setOnClickListener { backClick(it) }
        // EmailCodeSubmitListener gets the code field itself, so it can read the typed code when
        // the keyboard action fires.
        binding.emailInput.setOnEditorActionListener(EmailCodeSubmitListener(this, binding.emailInput))

        // The composition loads asynchronously, and its result goes to AnimationResultListener
        // number 0; OptInActivity uses the same class with number 1.
        LottieCompositionFactory.fromRawRes(this, R.raw.email_code_animation)
            .addListener { AnimationResultListener(this, 0).onResult(it) }
    }
}
