package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.data.repository.AuthRepository
import app.evdebex.WidgetUpdater
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The favourites home-screen widget of one size. Each update (the launcher's, the app's after a
 * change, the periodic work's) loads the favourites in the background and fills every placed
 * widget of this size.
 */
abstract class FavouritesWidget(
    /** The name of this size's periodic work and the worker's "type" input. */
    private val workType: String,
    /** Broadcast of the widget's retry button. */
    private val refreshAction: String,
) : AppWidgetProvider() {

    lateinit var authRepository: AuthRepository
    lateinit var favouriteWidgetRepository: WidgetUpdater

    fun widgetUpdater(): WidgetUpdater = favouriteWidgetRepository

    /** Takes the widget's fields from the app's singleton component. */
    protected abstract fun injectFrom(component: Any)

    /** Asks for a fresh update of every widget of this size. */
    protected abstract fun refreshAll(context: Context)

    /** Fills the widgets [appWidgetIds] of this size. */
    protected abstract suspend fun update(context: Context, appWidgetIds: IntArray, appWidgetManager: AppWidgetManager)

    private fun inject(context: Context) {
        if (::authRepository.isInitialized) return
        injectFrom((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent())
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The app addresses each size's update to its own provider; one addressed to the other
        // size carries that size's widget ids.
        if (intent.component != null && intent.component?.className != javaClass.name) return
        inject(context)
        // The widget's own retry button asks for a fresh update of every widget of this size.
        if (intent.action == refreshAction) {
            refreshAll(context)
            return
        }
        super.onReceive(context, intent)
    }

    /** The first widget of this size was placed: from now on it is refreshed every hour. */
    override fun onEnabled(context: Context) {
        inject(context)
        favouriteWidgetRepository.scheduleWidgetUpdate(workType)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        inject(context)
        val pending: PendingResult? = goAsync()
        scope.launch {
            try {
                update(context, appWidgetIds, appWidgetManager)
            } finally {
                pending?.finish()
            }
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
