package app.errors

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R

/** Shows [throwable] to the user on the main thread; [kind] tells which caller posted it. */
class ErrorHandlerTask(
    @Suppress("unused") private val kind: Int,
    private val context: Context,
    private val throwable: Throwable,
) : Runnable {
    override fun run() {
        val message = throwable.message ?: context.getString(R.string.generic_error_message)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
