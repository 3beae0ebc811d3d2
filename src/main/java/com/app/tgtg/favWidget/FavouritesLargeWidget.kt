package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.data.repository.AuthRepository
import app.evdebex.FavoriteWidgetUpdater
import app.evdebex.LargeWidgetUpdate
import app.evdebex.WidgetUpdater
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import uihelper.AppUiHelper

/**
 * Home-screen widget showing the user's favourite stores in the large size. Each update (the
 * launcher's, the app's after a change, the periodic work's) loads the favourites in the
 * background and fills every placed widget of this size.
 */
class FavouritesLargeWidget : AppWidgetProvider() {

    lateinit var authRepository: AuthRepository
    lateinit var favouriteWidgetRepository: WidgetUpdater

    fun widgetUpdater(): WidgetUpdater = favouriteWidgetRepository

    /** Takes the widget's fields from the app's singleton component, once. */
    private fun inject(context: Context) {
        if (::authRepository.isInitialized) return
        ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as FavoriteWidgetUpdater)
            .injectFavouritesLargeWidget(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The app addresses each size's update to its own provider; one addressed to the other
        // size carries that size's widget ids.
        if (intent.component != null && intent.component?.className != javaClass.name) return
        inject(context)
        // The widget's own retry button asks for a fresh update of every widget of this size.
        if (intent.action == ACTION_REFRESH) {
            AppUiHelper.updateLargeWidgets(context)
            return
        }
        super.onReceive(context, intent)
    }

    /** The first widget of this size was placed: from now on it is refreshed every hour. */
    override fun onEnabled(context: Context) {
        inject(context)
        favouriteWidgetRepository.scheduleWidgetUpdate(WORK_TYPE)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        inject(context)
        val pending: PendingResult? = goAsync()
        scope.launch {
            try {
                LargeWidgetUpdate(this@FavouritesLargeWidget, context, appWidgetIds, appWidgetManager).update()
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        /** The name of this size's periodic work and the worker's "type" input. */
        const val WORK_TYPE = "largeWidget"

        /** Broadcast of the widget's retry button. */
        const val ACTION_REFRESH = "favWidget.REFRESH_LARGE"

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
