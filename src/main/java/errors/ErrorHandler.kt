package errors

import android.content.Context
import app.util.showError

/** Tells the user what went wrong with a request, as the app's error dialog does. */
object ErrorHandler {
    fun showError(context: Context, error: Throwable) = context.showError(error)
}
