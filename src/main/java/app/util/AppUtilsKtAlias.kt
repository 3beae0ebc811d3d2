package app.util

import android.view.View
import androidx.core.view.updatePadding
import app.ui.dpToPx as toPx

/** View helpers under the name the layout listeners use. */
object AppUtilsKtAlias {

    /**
     * Gives [view] a bottom padding of [bottom] pixels, keeping its other sides; [start] and
     * [defaults] are what the compiler left of the default arguments and select nothing.
     */
    @JvmStatic
    fun applyPadding(view: View, start: Int, bottom: Int, defaults: Int) {
        view.updatePadding(bottom = bottom)
    }

    /** [dp] density-independent pixels in screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.toPx()
}
