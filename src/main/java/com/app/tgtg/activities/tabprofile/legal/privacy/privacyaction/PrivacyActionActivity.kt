/*
 * Shows a privacy request screen. onCreate labels the page for delete or export, fills in the
 * stored email and wires the buttons. confirm checks the email and asks the user before
 * onEmailSaved sends the request. The outcome arrives through the view model's done and failed
 * events, which hide the spinner and then either leave the screen or hand on the failure.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.navigation.PageInjectingActivity
import app.privacy.action.PrivacyActionClickListener
import app.privacy.action.PrivacyActionResultHandler
import app.privacy.action.PrivacyActionViewModel
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity

/**
 * Asks the server to delete the account or to send a copy of the user's data, as chosen by the
 * "PRIVACY_ACTION" extra. An export closes with result 1338; a deletion signs the user out to the
 * login screen.
 */
class PrivacyActionActivity : PageInjectingActivity(12) {

    /**
     * Shared by the observers, confirm and onEmailSaved; isDelete, email and the done event all go
     * through this one instance.
     */
    val viewModel: PrivacyActionViewModel by viewModels()
    private val backPressedCallback = BackPressedCallback(this, 14)
    /**
     * Both are set in onCreate, and reading either before that throws.
     */
    private lateinit var emailInput: EditText
    private lateinit var loading: ProgressBar

    /** The screen's content view, over which the e-mail popup is shown. */
    val binding: ViewBinding
        get() = ViewBinding { findViewById<ViewGroup>(android.R.id.content).getChildAt(0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_action)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The layout must hold both views, or the non-null assertions throw here and the screen
        // does not open.
        emailInput = findViewById(R.id.privacy_action_email)!!
        loading = findViewById(R.id.privacy_action_loading)!!
        val delete = viewModel.isDelete
        findViewById<TextView>(R.id.privacy_action_title)?.setText(
            if (delete) R.string.privacy_action_delete_title else R.string.privacy_action_export_title
        )
        findViewById<TextView>(R.id.privacy_action_description)?.setText(
            if (delete) R.string.privacy_action_delete_description else R.string.privacy_action_export_description
        )
        // Starts from the signed-in user's stored email, which the user may edit before
        // confirming.
        emailInput.setText(viewModel.userRepository.getUser().email)
        findViewById<ImageButton>(R.id.privacy_action_back)?.setOnClickListener(PrivacyActionClickListener(this, 0))
        findViewById<Button>(R.id.privacy_action_confirm)?.setOnClickListener { confirm() }

        // Gets the finished action. Clearing the task on deletion leaves no signed-in screen to go
        // back to. For an export, result 1338 is what LegalActivity passes on to its own caller
        // when its request code is 1337.
        viewModel.done.observe(this) { action ->
            loading.visibility = View.GONE
            if (action == PrivacyActionViewModel.ACTION_DELETE) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", true)
                intent.putExtra("fromLogout", true)
                startActivity(intent)
            } else {
                Toast.makeText(this, R.string.privacy_action_export_sent, Toast.LENGTH_LONG).show()
                setResult(1338)
            }
            finish()
        }
        // A failure stops the spinner but does not finish the screen, so the user stays on it.
        viewModel.failed.observe(this) {
            loading.visibility = View.GONE
            PrivacyActionResultHandler(this, 1).invoke(it)
        }
        observeContentView()
    }

    /**
     * Takes the back callback off the dispatcher before the activity goes away, so it no longer
     * answers back presses.
     */
    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    private fun confirm() {
        // A guest skips the email step: the dialog's confirm sends the request straight away,
        // without the keyboard and spinner steps of onEmailSaved.
        if (viewModel.isGuest()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.privacy_action_delete_title)
                .setMessage(R.string.privacy_action_not_logged_in)
                .setPositiveButton(R.string.privacy_action_confirm) { _, _ -> viewModel.deleteAccount(this) }
                .setNegativeButton(R.string.privacy_action_cancel, null)
                .show()
            return
        }
        val email = emailInput.text.toString().trim()
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.error = getString(R.string.privacy_action_email_invalid)
            return
        }
        // Stored before the dialog, so onEmailSaved sends the same email the dialog shows.
        viewModel.email = email
        AlertDialog.Builder(this)
            .setTitle(if (viewModel.isDelete) R.string.privacy_action_delete_title else R.string.privacy_action_export_title)
            .setMessage(email)
            .setPositiveButton(R.string.privacy_action_confirm) { _, _ -> onEmailSaved() }
            .setNegativeButton(R.string.privacy_action_cancel, null)
            .show()
    }

    /** Sends the request once the email to use is known. */
    fun onEmailSaved() {
        // Hides the keyboard, then shows the spinner until the done or failed observer hides it
        // again.
        hideKeyboard()
        loading.visibility = View.VISIBLE
        viewModel.deleteAccount(this)
    }

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(emailInput.windowToken, 0)
    }
}
