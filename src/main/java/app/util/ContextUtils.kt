package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Finds the activity behind a context, unwrapping context wrappers (dialogs, themed contexts).
 */
object ContextUtils {

    /** The activity behind [context], or [context] itself when there is none. */
    @JvmStatic
    fun unwrap(context: Context?): Context? = findActivity(context) ?: context

    @JvmStatic
    fun unwrapContext(context: Context?): Context? = unwrap(context)

    /** The activity behind [context], null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)
}
