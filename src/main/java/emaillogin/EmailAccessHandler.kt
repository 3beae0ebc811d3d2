/*
 * Serves as every callback of the email entry screen, with `kind` picking the branch that `invoke`
 * runs on each call. The navigation branch hides the footer loader and starts the next activity,
 * and the auth branch reacts to a login failure. The click branches either check the email before
 * passing it to the view model, or go back. The continue branch shows the footer loader and the
 * navigation branch hides it again, so both work on that view's visibility. Every branch returns
 * Unit.
 */
package emaillogin

import actions.ActivityAction
import android.view.View
import android.widget.Toast
import auth.AuthResult
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText
import app.address.AlertDialogBuilder
import app.scroll.hideKeyboard
import app.scroll.isInvalidEmail
import navigation.Navigate
import navigation.NavigationResult
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions

// Callbacks of EmailAccessActivity.
//
// `kind` selects the handler:
//  - 0 — navigation result collector
//  - 1 — auth result collector
//  - 2 — continue click listener
//  - any other value — back click listener
class EmailAccessHandler(
    val activity: EmailAccessActivity,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts `arg` to the type its caller delivers, and a wrong type fails with a
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val result = arg as NavigationResult
            // Hide the loader and open the next screen
            val loadingView = activity.binding!!.footerView as TGTGLoadingView
            loadingView.visibility = View.GONE
            // Results other than Navigate only hide the loader and start nothing.
            if (result is Navigate) {
                val intent = result.toIntent(activity)
                // Reverse navigation uses the opposite-direction enter and exit animations of the
                // forward pair.
                val opts = if (result.reverse) {
                    ActivityTransitions.transitionOptions(activity, 2130772025, 2130772031)
                } else {
                    ActivityTransitions.transitionOptions(activity, 2130772026, 2130772032)
                }
                activity.startActivity(intent, opts)
                // finishAffinity runs after startActivity, so the next screen is launched before
                // this activity and those below it with the same affinity are finished.
                if (result.clearTask) {
                    activity.finishAffinity()
                }
            }
            Unit
        }
        1 -> {
            val it = arg as AuthResult
            // Code 8 shows the too-many-attempts dialog; anything else leaves the screen
            if (it.code == 8) {
                activity.hideKeyboard()
                val dialogBuilder = AlertDialogBuilder(activity)
                dialogBuilder.setTitle(2132017816)
                dialogBuilder.setMessage(2132017814)
                dialogBuilder.setPositiveButtonText(2132017815)
                dialogBuilder.setPositiveBtnAction(ActivityAction(activity, 26))
                dialogBuilder.show()
                // The error event is tracked after the dialog is shown.
                activity.viewModel.value.trackEvent(TrackingEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
            } else {
                // A null message resource skips the toast, but the screen is still left through
                // the back dispatcher.
                it.messageRes?.let { res ->
                    Toast.makeText(activity, res, Toast.LENGTH_SHORT).show()
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }
            Unit
        }
        2 -> {
            arg as View
            // Continue click: validate the entered email, then submit it
            val input = activity.binding!!.bottomDivider as TextInputEditText
            // Empty text is highlighted at once, before any trimming.
            if (input.text != null && input.text!!.length == 0) {
                activity.setInputHighlighted(true)
            } else {
                val trimmed = input.text?.toString()?.trim()
                // Whitespace-only input such as "   " trims to an empty string and is highlighted
                // the same way as an invalid address.
                if (trimmed != null && (trimmed.length == 0 || isInvalidEmail(trimmed))) {
                    activity.setInputHighlighted(true)
                } else {
                    (activity.binding!!.footerView as TGTGLoadingView).visibility = View.VISIBLE
                    // The text is read and trimmed again from the binding, and the keyboard is
                    // hidden only after the submit call.
                    activity.viewModel.value.onContinueClicked(
                        (activity.binding!!.bottomDivider as TextInputEditText).text.toString().trim(),
                    )
                    activity.hideKeyboard()
                }
            }
            Unit
        }
        else -> {
            arg as View
            // Back click
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }
    }
}
