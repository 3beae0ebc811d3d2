package imageloading

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

/**
 * Puts a loaded image into the view [viewId] of [remoteViews] and pushes the views to every widget
 * of the provider [widget].
 */
class WidgetImageTarget(
    private val context: Context,
    private val widget: ComponentName,
    private val remoteViews: RemoteViews,
    private val viewId: Int,
) : Target {
    override fun onSuccess(result: Drawable) {
        val bitmap = (result as? BitmapDrawable)?.bitmap ?: result.toBitmap()
        remoteViews.setImageViewBitmap(viewId, bitmap)
        AppWidgetManager.getInstance(context).updateAppWidget(widget, remoteViews)
    }
}
