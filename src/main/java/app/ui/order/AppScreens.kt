/*
 * Redraws one small favourites widget from an item-changed state. Shared state handling fills the
 * message and action areas, and a favourites state also fills the two fixed item slots. Each call
 * builds the views from scratch and sends them to the widget manager in a single update.
 */
package app.ui.order

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.evdebex.AppState
import app.evdebex.ItemChangedCallback
import app.evdebex.showWidgetState
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesSmallWidget
import uihelper.AppUiHelper

/** Draws the small favourites widget: up to two favourites, or its state's message. */
object AppScreens {

    /** Per slot: the clickable row, cover, logo, price, pickup time, "find more" view. */
    private val slots = arrayOf(
        intArrayOf(R.id.widget_small_item1, R.id.widget_small_item1_cover, R.id.widget_small_item1_logo, R.id.widget_small_item1_price, R.id.widget_small_item1_time, R.id.widget_small_item1_empty),
        intArrayOf(R.id.widget_small_item2, R.id.widget_small_item2_cover, R.id.widget_small_item2_logo, R.id.widget_small_item2_price, R.id.widget_small_item2_time, R.id.widget_small_item2_empty),
    )

    fun updateSmallWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: ItemChangedCallback) {
        val views = RemoteViews(context.packageName, R.layout.widget_favourites_small)
        views.setOnClickPendingIntent(R.id.widget_small_header, AppUiHelper.buildFavoritesPendingIntent(context))
        val retry = AppUiHelper.buildSmallWidgetIntent(context, FavouritesSmallWidget.ACTION_REFRESH)
        // The retry intent carries the widget's own refresh action.
        showWidgetState(context, views, state, R.id.widget_small_items, R.id.widget_small_message, R.id.widget_small_action, retry)
        if (state is AppState.FAVOURITES) {
            // Slot i gets the i-th favourite or null, and gets its "find more" view only when i
            // equals the number of favourites. One favourite fills slot 0 and puts "find more" in
            // slot 1, while two or more fill both slots with no "find more".
            slots.forEachIndexed { i, s ->
                AppUiHelper.updateSmallWidgetItem(context, views, state.items.getOrNull(i), s[1], s[2], s[3], s[4], s[0], s[5].takeIf { i == state.items.size })
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
