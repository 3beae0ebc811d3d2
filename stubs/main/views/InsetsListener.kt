// Stand-in for an unavailable library internal: the window insets listener of the shrunk support libraries.
package views

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Applies window insets to a view and returns the insets left for its children. */
interface InsetsListener {
    fun applyWindowInsets(insets: WindowInsetsCompat, view: View): WindowInsetsCompat
}
