package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.evdebex.Startable
import app.evdebex.SmallWidgetUpdate
import uihelper.AppUiHelper

/** Home-screen widget showing the user's favourite stores in the small size. */
class FavouritesSmallWidget : FavouritesWidget(WORK_TYPE, ACTION_REFRESH) {

    override fun injectFrom(component: Any) = (component as Startable).injectFavouritesSmallWidget(this)

    override fun refreshAll(context: Context) = AppUiHelper.updateSmallWidgets(context)

    override suspend fun update(context: Context, appWidgetIds: IntArray, appWidgetManager: AppWidgetManager) =
        SmallWidgetUpdate(this, context, appWidgetIds, appWidgetManager).update()

    companion object {
        /** The name of this size's periodic work and the worker's "type" input. */
        const val WORK_TYPE = "smallWidget"

        /** Broadcast of the widget's retry button. */
        const val ACTION_REFRESH = "favWidget.REFRESH_SMALL"
    }
}
