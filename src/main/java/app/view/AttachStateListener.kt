package app.view

import android.view.View
import androidx.core.view.ViewCompat

/** Requests window insets for a view once it is attached; [kind] tells which caller added it. */
class AttachStateListener(@Suppress("unused") private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
