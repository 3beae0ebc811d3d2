package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.scroll.isItemAvailable
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** The pin of [item]'s state: the available pin while it is on sale, the unavailable one otherwise. */
fun getItemStatePinDrawable(context: Context, item: BasicItem): Drawable? =
    ContextCompat.getDrawable(context, if (isItemAvailable(item)) R.drawable.ic_item_pin_available else R.drawable.ic_item_pin_unavailable)
