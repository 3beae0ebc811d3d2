/*
 * Handles every callback of the code entry screen, with `kind` picking the branch that `invoke`
 * runs. The navigation branch hides the loader, opens the next activity and then closes this one
 * according to the result's flags. The auth branch counts wrong codes through the activity's
 * `attemptCount` and moves from marking the input to a blocking dialog. The click branches show
 * the email in a popup, clear the input or go back. Every branch returns Unit.
 */
package emaillogin

import actions.ActivityAction
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import auth.AuthResult
import callbacks.DualTargetAction
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText
import dialogs.AddressPopupView
import app.address.AlertDialogBuilder
import app.scroll.dimBackground
import app.scroll.hideKeyboard
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import handlers.TargetAction
import navigation.Navigate
import navigation.NavigationResult
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions

// Callbacks of EmailCodeAccessActivity.
//
// `kind` selects the handler:
//  - 0 — navigation result collector
//  - 1 — auth result collector
//  - 2 — email click listener (shows the email popup)
//  - 3 — reset-input click listener
//  - any other value — back click listener
class EmailCodeAccessHandler(
    val activity: EmailCodeAccessActivity,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val result = arg as NavigationResult
            // Hide the loader and open the next screen
            val loadingView = activity.binding!!.loadingView as TGTGLoadingView
            loadingView.visibility = View.GONE
            if (result is Navigate) {
                val intent = result.toIntent(activity)
                // The reverse flag picks one of two transition pairs, the same pairs the email
                // entry screen uses.
                val opts = if (result.reverse) {
                    ActivityTransitions.transitionOptions(activity, 2130772025, 2130772031)
                } else {
                    ActivityTransitions.transitionOptions(activity, 2130772026, 2130772032)
                }
                activity.startActivity(intent, opts)
                // clearTask is checked first, and removeTask counts only when clearTask is false;
                // with neither flag set, this activity stays open.
                if (result.clearTask) {
                    activity.finishAffinity()
                } else {
                    if (result.removeTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }
            Unit
        }
        1 -> {
            val it = arg as AuthResult
            // Code 2 is a wrong code: mark the input, or show a dialog after too many attempts
            if (it.code == 2) {
                val loadingView = activity.binding!!.loadingView as TGTGLoadingView
                loadingView.visibility = View.GONE
                // The comparison uses the count before the increment: counts 0, 1 and 2 mark the
                // input, and from count 3 on each wrong code shows the dialog, while the count
                // keeps rising on every call.
                if (activity.attemptCount++ < 3) {
                    activity.binding!!.errorText.visibility = View.VISIBLE
                    activity.binding!!.helpView.visibility = View.VISIBLE
                    (activity.binding!!.emailInput as TextInputEditText).background = activity.getDrawable(2131231610)
                } else {
                    activity.hideKeyboard()
                    val dialogBuilder = AlertDialogBuilder(activity)
                    dialogBuilder.setTitle(2132017812)
                    dialogBuilder.setMessage(2132017811)
                    dialogBuilder.setPositiveButtonText(2132017810)
                    dialogBuilder.setPositiveBtnAction(ActivityAction(activity, 27))
                    dialogBuilder.show()
                    activity.codeViewModel().trackEvent(TrackingEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                }
            }
            Unit
        }
        2 -> {
            arg as View
            // Email click: show a popup with the email address
            val email = activity.codeViewModel().email
            // Without a stored email the click does nothing.
            if (email != null) {
                val emailView = AddressPopupView(activity)
                val display = Point()
                val defaultDisplay = activity.windowManager.defaultDisplay
                defaultDisplay.getSize(display)

                // Width is the screen width minus a scaled margin, then capped: if
                // 64.scaleByDensity() is 192 and the width is 1080, w is 888, lowered further only
                // if 400.scaleByDensity() is smaller.
                val w = display.x - 64.scaleByDensity()
                val h = -2
                val popup = PopupWindow(emailView, w.coerceAtMost(400.scaleByDensity()), h)
                popup.animationStyle = 2130771997
                val parent = activity.findViewById<View>(android.R.id.content)
                // The popup is shown before it is made focusable and before its layout is inflated
                // into emailView, so its content and max height are filled in while it is already
                // on screen.
                popup.showAtLocation(parent, Gravity.CENTER, 0, 0)
                popup.isFocusable = true

                val displayH = display.y - 64.scaleByDensity()
                View.inflate(emailView.context, 2131558612, emailView)

                // Max height keeps the same scaled margin as the width, here taken from the screen
                // height.
                emailView.maxHeight = displayH
                emailView.findViewById<TextView>(2131363864)?.apply {
                    val resString = emailView.resources.getString(2132018542)
                    val fmt = String.format(resString, email)
                    text = fmt
                }
                val okView = emailView.findViewById<View>(2131362023)
                // The two buttons get different actions on the popup; only the ok button's action
                // also receives the activity.
                okView?.setOnClickHandler(DualTargetAction(23, popup, activity))
                val closeView = emailView.findViewById<View>(2131362026)
                closeView?.setOnClickHandler(TargetAction(popup, 25))
                // Dimming is applied last, after the popup is showing.
                popup.dimBackground()
            }
            Unit
        }
        3 -> {
            arg as View
            // Reset-input click
            (activity.binding!!.emailInput as TextInputEditText).setText("")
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
