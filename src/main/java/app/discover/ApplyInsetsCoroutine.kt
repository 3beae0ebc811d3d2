/*
 * Pushes the latest window insets from an ActivityState into a DiscoverFragment's layout. It
 * caches the state on the fragment, offsets any visible banner by the top inset, and stores the
 * scroll offset and bottom padding that the fragment reads later.
 */
package app.discover

import android.view.View
import android.view.ViewGroup
import app.base.servermessage.ActivityState
import com.app.tgtg.activities.main.MainActivity

fun applyInsets(
    it: ActivityState,
    fragment: DiscoverFragment,
    topOffset: Int,
    activity: MainActivity
) {
    fragment.insets = it
    fragment.binding?.apply {
        // A hidden banner is skipped, so it keeps its old margin until a later emission finds it
        // visible.
        if (topBanner.container.visibility == View.VISIBLE) {
            (topBanner.container.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                it.topInset
        }
        if (bottomBanner.container.visibility == View.VISIBLE) {
            (bottomBanner.container.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                it.topInset
        }
        fragment.scrollOffset = it.topInset + topOffset
        // For example, a snackbar offset of 48 plus a bottomOffset of 20 gives 68, which becomes
        // the list's bottom padding below.
        fragment.pageIndex = activity.getSnackbarOffset(false) + it.bottomOffset
        recyclerView.setPadding(
            recyclerView.paddingLeft, 0, recyclerView.paddingRight, fragment.pageIndex
        )
        appBarLayout.setPadding(0, topOffset, 0, 0)
    }
}
