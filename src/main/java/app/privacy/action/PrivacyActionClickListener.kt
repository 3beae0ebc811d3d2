/*
 * Handles a click on a privacy action screen according to actionId: 0 goes back, 1 starts account
 * deletion, and any other value finishes the activity. For action 1, a guest gets an error dialog
 * whose confirm button still calls deleteAccount. A signed-in user without a stored email gets a
 * popup to enter one, and a user with one gets a dialog showing it. Both email paths call
 * activity.onEmailSaved when confirmed; in the popup the typed text is first stored in
 * activity.viewModel.email.
 */
package app.privacy.action

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.address.AlertDialogBuilder
import com.app.tgtg.R
import app.scroll.dimBackground
import app.scroll.hideKeyboard
import app.scroll.isNullOrEmpty
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

class PrivacyActionClickListener(
    private val activity: PrivacyActionActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                if (activity.viewModel.isGuest()) {
                    AlertDialogBuilder(activity).apply {
                        setTitle(R.string.error)
                        setMessage(R.string.privacy_delete_not_logged)
                        setPositiveButton(R.string.ok)
                        setNegativeButton(R.string.cancel)
                        iconRes = R.drawable.ic_error
                        positiveAction = {
                            activity.viewModel.deleteAccount(activity)
                        }
                        show()
                    }
                    // Returning here keeps a guest out of both email paths below.
                    return
                }

                val userEmail = activity.viewModel.userRepository.getUser().email
                // When isNullOrEmpty reports no stored email, a popup asks for one instead of the
                // copy dialog.
                if (userEmail.isNullOrEmpty()) {
                    val emailMatcher = EmailValidator()
                    val inflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflating with a null parent ignores the layout's own root size, so the
                    // PopupWindow constructor sets the size: full width and content height.
                    val popupView = inflater.inflate(R.layout.privacy_action_email_popup, null)
                    val popupWindow =
                        PopupWindow(popupView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    val confirmBtn: Button = popupView.findViewById(R.id.submit_btn)
                    val cancelBtn: Button = popupView.findViewById(R.id.skip_btn)
                    val emailInput: EditText = popupView.findViewById(R.id.email_input)
                    val errorText: TextView = popupView.findViewById(R.id.error_text)
                    val closeBtn: View = popupView.findViewById(R.id.close_btn)
                    closeBtn.setOnClickListener(SafeClickListener { popupWindow.dismiss() })
                    confirmBtn.setOnClickListener(SafeClickListener {
                        // The text is stored before it is checked, so an address that fails the
                        // check still stays in viewModel.email.
                        activity.viewModel.email = emailInput.text.toString()
                        val errorResId = emailMatcher.apply(activity.viewModel.email)
                        // A result of -1 counts as valid and closes the popup; any other value is
                        // shown through errorText as a string resource id, and the popup stays
                        // open.
                        if (errorResId == null || errorResId != -1) {
                            errorText.setText(errorResId!!)
                            errorText.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the error line's space, so the
                            // popup does not change height between attempts.
                            errorText.visibility = View.INVISIBLE
                            activity.onEmailSaved()
                            popupWindow.dismiss()
                        }
                    })
                    cancelBtn.setOnClickListener(SafeClickListener { popupWindow.dismiss() })
                    // A PopupWindow must be focusable for its EditText to take typing, and
                    // ADJUST_RESIZE lets the window shrink above the keyboard.
                    popupWindow.isFocusable = true
                    popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    val binding = activity.binding
                    // Centered over the activity's root view, whose window token the popup
                    // attaches to.
                    popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is opened right away for the email field; the dismiss listener
                    // below hides it again whichever button closed the popup.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                    popupWindow.setOnDismissListener { activity.hideKeyboard() }
                    popupWindow.dimBackground()
                } else {
                    // The stored email is shown as the message; confirming calls onEmailSaved and
                    // leaves viewModel.email as it was.
                    AlertDialogBuilder(activity).apply {
                        setTitle(R.string.privacy_copy_email_title)
                        messageText = userEmail!!
                        setPositiveButton(R.string.privacy_copy_email_send)
                        setNegativeButton(R.string.cancel)
                        positiveAction = { activity.onEmailSaved() }
                        show()
                    }
                }
            }
            else -> activity.finish()
        }
    }
}
