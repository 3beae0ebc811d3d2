package app.charity.download

import android.view.View

/** Shows a progress overlay while a document downloads and hides it again afterwards. */
class LoadingIndicator {
    private var overlay: View? = null

    fun show(view: View) {
        overlay = view
        view.visibility = View.VISIBLE
    }

    fun hide() {
        overlay?.visibility = View.GONE
        overlay = null
    }
}
