package app.address

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The allergens section of a manufacturer item; its links open in the app's web view, started
 * from [navigator].
 */
class AllergensView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The activity this view is shown in. */
    val navigator: Activity
        get() {
            var current: Context = context
            while (current !is Activity && current is ContextWrapper) current = current.baseContext
            return current as Activity
        }
}
