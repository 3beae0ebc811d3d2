/*
 * Handles clicks on the notification explanation screen, with the work chosen by the action code
 * given at construction. Action 0 asks for permission to post notifications. On API 33 and above
 * it uses the fragment's result launcher; below that it shows a dialog whose positive button
 * dispatches action 6 to the fragment. Any other code calls setNotificationPrompted(false) on the
 * post-purchase view model.
 */
package app.notification.explanation

import android.os.Build
import android.view.View
import app.address.AlertDialogBuilder
import app.itemlist.ActionDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import v1.EventListener

class NotificationPermissionClick(
    private val fragment: NotificationExplanationFragment,
    private val action: Int
) : EventListener {
    override fun onEvent(data: Any?) {
        val view = data as View
        when (action) {
            0 -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // get the dialog instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    // If the launcher is null, the safe call skips the request and nothing is
                    // shown.
                    fragment.notificationResultLauncher?.launch("android.permission.POST_NOTIFICATIONS", null)
                } else {
                    val builder = AlertDialogBuilder(fragment.requireActivity())
                    builder.setTitle(R.string.notifications_dialog_title)
                    builder.setMessage(R.string.notifications_dialog_message)
                    builder.setPositiveButtonText(R.string.notifications_dialog_positive)
                    builder.positiveBtnAction = ActionDispatcher(fragment, 6)
                    builder.setNegativeButtonText(R.string.notifications_dialog_negative)
                    // The dialog can't be dismissed by tapping outside it or pressing back, so the
                    // user must pick one of the two buttons.
                    builder.cancelable = false
                    builder.show()
                }
            }

            else -> {
                fragment.postPurchaseViewModel.setNotificationPrompted(false)
            }
        }
    }
}
