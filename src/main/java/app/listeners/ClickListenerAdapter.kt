package app.listeners

import android.view.View

/**
 * View click listener that runs [onClick] with the clicked view; [onClick] may be replaced later.
 */
class ClickListenerAdapter(var onClick: ((View) -> Any?)?) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick?.invoke(view)
    }
}
