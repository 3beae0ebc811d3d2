package badgebanner

import com.google.android.material.appbar.AppBarLayout

/**
 * App bar offset listener handing itself and whether the bar is fully expanded to [callback], so
 * the callback can act once the bar is expanded and remove the listener.
 */
open class AppBarOffsetListener(
    private val callback: (AppBarOffsetListener, Boolean) -> Any?,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        callback(this, verticalOffset == 0)
    }
}
