package widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.evdebex.AppState
import app.evdebex.ItemChangedCallback
import app.evdebex.showWidgetState
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import uihelper.AppUiHelper

/** Draws the large favourites widget: up to three favourites with their names, or its state's message. */
object CardContent {

    /** Per slot: the clickable row, cover, logo, store, item name, price, pickup time, "find more" view. */
    private val slots = arrayOf(
        intArrayOf(R.id.widget_large_item1, R.id.widget_large_item1_cover, R.id.widget_large_item1_logo, R.id.widget_large_item1_title, R.id.widget_large_item1_name, R.id.widget_large_item1_price, R.id.widget_large_item1_time, R.id.widget_large_item1_empty),
        intArrayOf(R.id.widget_large_item2, R.id.widget_large_item2_cover, R.id.widget_large_item2_logo, R.id.widget_large_item2_title, R.id.widget_large_item2_name, R.id.widget_large_item2_price, R.id.widget_large_item2_time, R.id.widget_large_item2_empty),
        intArrayOf(R.id.widget_large_item3, R.id.widget_large_item3_cover, R.id.widget_large_item3_logo, R.id.widget_large_item3_title, R.id.widget_large_item3_name, R.id.widget_large_item3_price, R.id.widget_large_item3_time, R.id.widget_large_item3_empty),
    )

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: ItemChangedCallback) {
        val views = RemoteViews(context.packageName, R.layout.widget_favourites_large)
        views.setOnClickPendingIntent(R.id.widget_large_header, AppUiHelper.buildFavoritesPendingIntent(context))
        val retry = AppUiHelper.buildLargeWidgetIntent(context, FavouritesLargeWidget.ACTION_REFRESH)
        showWidgetState(context, views, state, R.id.widget_large_items, R.id.widget_large_message, R.id.widget_large_action, retry)
        if (state is AppState.FAVOURITES) {
            slots.forEachIndexed { i, s ->
                // Only the first slot past the favourites offers to find more; later ones stay hidden.
                AppUiHelper.updateLargeWidgetItem(context, views, state.items.getOrNull(i), s[1], s[2], s[3], s[4], s[5], s[6], s[0], s[7].takeIf { i == state.items.size })
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
