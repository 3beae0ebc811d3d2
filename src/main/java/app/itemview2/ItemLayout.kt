/*
 * Abstract LinearLayout base adding one mutable BasicItem slot, null until something assigns it.
 */
package app.itemview2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.BasicItem

abstract class ItemLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var item: BasicItem? = null
}
