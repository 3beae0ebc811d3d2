package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.evdebex.FavoriteWidgetUpdater
import app.evdebex.LargeWidgetUpdate
import uihelper.AppUiHelper

/** Home-screen widget showing the user's favourite stores in the large size. */
class FavouritesLargeWidget : FavouritesWidget(WORK_TYPE, ACTION_REFRESH) {

    override fun injectFrom(component: Any) = (component as FavoriteWidgetUpdater).injectFavouritesLargeWidget(this)

    override fun refreshAll(context: Context) = AppUiHelper.updateLargeWidgets(context)

    override suspend fun update(context: Context, appWidgetIds: IntArray, appWidgetManager: AppWidgetManager) =
        LargeWidgetUpdate(this, context, appWidgetIds, appWidgetManager).update()

    companion object {
        /** The name of this size's periodic work and the worker's "type" input. */
        const val WORK_TYPE = "largeWidget"

        /** Broadcast of the widget's retry button. */
        const val ACTION_REFRESH = "favWidget.REFRESH_LARGE"
    }
}
