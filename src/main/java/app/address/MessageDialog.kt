package app.address

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog with a title, a message and one button; [dismissListener] runs whenever it
 * closes. Built and shown through [AlertDialogBuilder].
 */
class MessageDialog(context: Context) {

    private val builder = AlertDialogBuilder(context)

    /** The dialog on screen, once [show] has run. */
    private var dialog: AlertDialog? = null

    var positiveBtnAction: (() -> Any?)?
        get() = builder.positiveBtnAction
        set(value) {
            builder.positiveBtnAction = value
        }

    var dismissListener: (() -> Any?)?
        get() = builder.dismissAction
        set(value) {
            builder.dismissAction = value
        }

    fun setTitle(@StringRes titleRes: Int) = builder.setTitle(titleRes)

    fun setMessage(@StringRes messageRes: Int) = builder.setMessage(messageRes)

    fun show() {
        dialog = builder.show()
    }

    fun cancel() {
        dialog?.cancel()
    }
}
