package app.util

import android.content.Context
import app.address.AlertDialogBuilder
import com.app.tgtg.R

/** Tells the user that [error] stopped what they were doing, with its message when it has one. */
fun Context.showError(error: Throwable) {
    AlertDialogBuilder(this).apply {
        setTitle(R.string.generic_error_title)
        setMessage(
            error.message?.let { getString(R.string.generic_error_message_with_error_message, it) }
                ?: getString(R.string.generic_error_message)
        )
    }.show()
}
