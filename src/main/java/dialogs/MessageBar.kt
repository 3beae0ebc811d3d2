package dialogs

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A short message shown at the bottom of [view] (the activity's content when no view is set),
 * with an optional action that closes it.
 */
class MessageBar(private val activity: Activity) {
    @StringRes private var message = 0
    @StringRes private var actionText = 0
    private var view: View? = null
    private var duration = Snackbar.LENGTH_LONG
    var isDismissible = false

    fun setMessage(@StringRes message: Int) {
        this.message = message
    }

    fun setActionText(@StringRes actionText: Int) {
        this.actionText = actionText
    }

    fun setView(view: View) {
        this.view = view
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun show() {
        val anchor = view ?: activity.window.decorView
        val bar = Snackbar.make(anchor, message, duration)
        if (isDismissible && actionText != 0) {
            bar.setAction(actionText) { bar.dismiss() }
        }
        bar.show()
    }
}
