/*
 * A frame layout whose companion helper opens an item's screen from the activity hosting the view,
 * tagging it as opened from DISCOVER.
 */
package discoverviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.di.ActivityNavigator
import app.scroll.getItemActivityClass
import app.util.ContextUtils
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A discover row showing items side by side; tapping one opens it.
 */
class ItemCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** Opens [item] from [view]'s screen. */
        fun openItem(view: ItemCarouselView, item: BasicItem) {
            // The item decides which activity class to open. The view's context is unwrapped and
            // cast to Activity, so a result that is not an Activity makes the cast throw.
            ActivityNavigator.openItemView(
                activityClass = item.getItemActivityClass(),
                activity = ContextUtils.unwrap(view.context) as Activity,
                itemId = item.information.itemId,
                openedFrom = "DISCOVER",
            )
        }
    }
}
