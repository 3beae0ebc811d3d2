/*
 * Base for the discover list's row views. A subclass sets itemContainer and its item, and
 * updateItemWidth sizes that container to the width that the shared calculator gives for the
 * hosting activity.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import app.ui.main.WidthCalculator
import contexts.getActivity
import app.discover.DiscoverItem

abstract class BaseItemView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    companion object{
        @JvmField
        var lastWidth = -1
        @JvmField
        val widthCalculator =  WidthCalculator(padding = 10,gridCount = 0)
    }
    open var item: DiscoverItem? = null
    var itemContainer: View?=null
    var favoriteOnClickLister: (() -> Unit)? = null
    /**
     * itemContainer must be set before this call, because the !! throws otherwise. The activity is
     * taken from the view's context.
     */
    open fun updateItemWidth() {
        val activity = context.getActivity() as Activity
        val width =widthCalculator.getWidth(activity)
        itemContainer!!.updateLayoutParams {
            this.width = width
        }
    }

}
