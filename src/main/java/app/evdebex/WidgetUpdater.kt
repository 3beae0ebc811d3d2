package app.evdebex

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.remote.api.ApiService
import com.app.tgtg.favWidget.WidgetUpdateWorker
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import uihelper.AppUiHelper
import java.util.concurrent.TimeUnit

/**
 * Utility class to fetch favorite widget data and update the favorite widget UI
 */
class WidgetUpdater(
    private val context: Context,
    private val apiService: ApiService,
    private val workManager: WorkManager
) {

    /**
     * Fetch Widget Data from API
     */
    suspend fun fetchWidgetResponse(): Result<FavouriteWidgetResponse> {
        return apiService.getFavoriteWidget()
    }

    /**
     * Schedule an hourly update of the widget, unique per widget type.
     * Already scheduled work with the same name is kept.
     */
    fun scheduleWidgetUpdate(type: String) {
        // With KEEP, a request built here with new input only applies once no work of that name is
        // already scheduled.
        val request = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.HOURS)
            .setInputData(workDataOf("type" to type))
            .build()
        // The widget type doubles as the unique work name, so each size gets exactly one periodic
        // job.
        workManager.enqueueUniquePeriodicWork(type, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /** Refreshes both widgets after the favourites changed. */
    fun update() = updateAllWidgets()

    /**
     * Schedule updates for both widget sizes and refresh them, ignoring any failure
     */
    fun updateAllWidgets() {
        // A failure while scheduling the small widget skips the large widget entirely, and the
        // exception is dropped without logging.
        try {
            // SMALL WIDGET
            scheduleWidgetUpdate("smallWidget")
            AppUiHelper.updateSmallWidgets(context)

            // LARGE WIDGET
            scheduleWidgetUpdate("largeWidget")
            AppUiHelper.updateLargeWidgets(context)
        } catch (e: Exception) {
        }
    }

    /** Refreshes the widgets after the favourites changed. */
    fun notifyChanged() = updateAllWidgets()

    fun refresh() = updateAllWidgets()

    /** Refreshes the widgets after a favourite was toggled on an item opened from a widget. */
    fun trackFavoriteToggle() = updateAllWidgets()
}
