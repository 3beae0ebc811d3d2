package app.orderview2

import android.view.View

/** Click listener of the order screens' dialogs; kind 0 runs [action] (the loyalty dialog's close). */
class ActionClickListener(private val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action()
    }
}
