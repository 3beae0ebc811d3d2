package com.app.tgtg.favWidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import uihelper.AppUiHelper

/**
 * Periodic refresh of a favourites widget; the "type" input names the widget size
 * ("smallWidget" or "largeWidget").
 */
class WidgetUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        when (inputData.getString("type")) {
            "largeWidget" -> AppUiHelper.updateLargeWidgets(applicationContext)
            else -> AppUiHelper.updateSmallWidgets(applicationContext)
        }
        return Result.success()
    }
}
