package app.info

import android.view.MotionEvent
import android.view.View

/** Kind 1: keeps the list around a text field from taking its touches, so the field scrolls its own text. */
class TouchBlocker(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
