package utils

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** The screen that shows [item]: the flash-sale screen for a flash-sale item, else the item view. */
fun detailsActivityClass(item: BasicItem): Class<*> =
    if (item is SeltaRiaItem) SeltaRiaItemActivity::class.java else ItemViewActivity::class.java

/** Runs [action] with the view on each click. */
fun View.onClick(action: (Any?) -> Any?) = setOnClickListener { action(it) }
