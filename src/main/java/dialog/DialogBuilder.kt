package dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

/**
 * Builds and shows an information dialog in [activity]: [title], [message] (HTML links are
 * clickable when [hasLink]) and one button that closes it. [animationFile] names the animation
 * asset shown with it.
 */
class DialogBuilder(private val activity: Activity) {
    var title: String? = null
    var message: String? = null
    var animationFile: String? = null
    var hasLink = false
    private var buttonTextRes = android.R.string.ok

    fun setButtonText(textRes: Int) {
        buttonTextRes = textRes
    }

    fun show() {
        val text = message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(buttonTextRes) { d, _ -> d.dismiss() }
            .show()
        if (hasLink) {
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
