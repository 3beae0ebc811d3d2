package app.viewutils

import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * View helpers of the list rows.
 */
object ViewUtils {
    /** Applies the text appearance [style] when [view] shows text. */
    @JvmStatic
    fun applyTextAppearance(view: View, @StyleRes style: Int) {
        (view as? TextView)?.setTextAppearance(style)
    }

    /** The view model store owner (fragment or activity) the view is shown in. */
    @JvmStatic
    fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
