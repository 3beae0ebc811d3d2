package app.address

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.app.tgtg.customview.TGTGLoadingView

/**
 * A blocking loading overlay: a dimmed layer with the app's loading animation, laid over the
 * window of the view it is shown on.
 */
class BottomSheetHelper(private val context: Context?) {

    /** An overlay that takes its context from the view it is shown on. */
    constructor() : this(null)

    /** An overlay for the screen of [owner]'s view model; it takes its context from the view it is shown on. */
    constructor(owner: ViewModel) : this(null as Context?)

    private var anchor: View? = null
    private var overlay: FrameLayout? = null

    /** True while the overlay is on screen. */
    val isShowing: Boolean
        get() = overlay?.parent != null

    /** Remembers [view] as the view to show the overlay on when [show] gets none. */
    fun attach(view: View?) {
        anchor = view
    }

    /** Lays the overlay over the window holding [view] (or the attached view). */
    fun show(view: View?) {
        val target = view ?: anchor ?: return
        if (isShowing) return
        val root = target.rootView as? ViewGroup ?: return
        val layer = overlay ?: createOverlay(context ?: target.context).also { overlay = it }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Removes the overlay if it is showing. */
    fun hide() {
        val layer = overlay ?: return
        (layer.parent as? ViewGroup)?.removeView(layer)
    }

    fun dismiss() = hide()

    /** Shows the string [messageRes] as a short message, with the context given at creation. */
    fun showBannerMessage(messageRes: Int) {
        val ctx = context ?: anchor?.context ?: return
        android.widget.Toast.makeText(ctx, messageRes, android.widget.Toast.LENGTH_LONG).show()
    }

    /** Lays a showing overlay again on top, e.g. when the screen comes back to the front. */
    fun update() {
        val layer = overlay ?: return
        val root = layer.parent as? ViewGroup ?: return
        root.removeView(layer)
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Removes the overlay and forgets the attached view; called when the screen goes away. */
    fun release() {
        hide()
        anchor = null
        overlay = null
    }

    private fun createOverlay(context: Context): FrameLayout {
        val layer = FrameLayout(context)
        layer.setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        // Swallows touches so the screen below cannot be used while loading.
        layer.isClickable = true
        val loading = TGTGLoadingView(context, null)
        val size = (96 * context.resources.displayMetrics.density).toInt()
        layer.addView(loading, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        loading.visibility = View.VISIBLE
        return layer
    }
}
