package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** A view's padding before window insets were applied: start, top, end and bottom. */
class InitialPadding {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = 0
}

/** Applies window [insets] to [view], knowing the view's padding from before any insets. */
fun interface ViewMapHolder {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat
}

/** Hands every insets dispatch to [listener] together with the saved padding. */
class InsetsPaddingListener(
    private val listener: ViewMapHolder,
    private val initialPadding: InitialPadding,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        listener.onApplyInsets(v, insets, initialPadding)
}
