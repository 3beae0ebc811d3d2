/*
 * A placeholder row: it inflates its layout and finds the container before updateItemWidth sizes
 * it.
 */
package app.discover2

import android.content.Context
import com.app.tgtg.R

class PlaceholderItemView(
    context: Context
) : BaseItemView(context, null, 0) {
    init {
        inflate(context, R.layout.item_placeholder, this)
        itemContainer = findViewById(R.id.container_view)
        updateItemWidth()
    }
}
