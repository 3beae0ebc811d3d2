// Stand-in for an unavailable library internal: androidx.core's soft-keyboard controller of a view under minified names (its implementation field a, show as x).
package w1

import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

object e0_2 {
    /** The keyboard controller of [view], or null while the view is not in a window (the caller then asks the input method itself). */
    @JvmStatic
    fun j(view: View): KeyboardController? = if (view.isAttachedToWindow) KeyboardController(Impl(SoftwareKeyboardControllerCompat(view))) else null

    class KeyboardController(@JvmField val a: Impl)

    class Impl(private val controller: SoftwareKeyboardControllerCompat) {
        /** Shows the soft keyboard for the view. */
        fun x() = controller.show()
    }
}
