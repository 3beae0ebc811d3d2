/*
 * Maps a widget state to an optional message and an optional (label, PendingIntent) pair, then
 * sets the three views from those two values alone. The list shows only when there is no message,
 * and the action view shows only when there is an action. FAVOURITES is the only branch without a
 * message, so it is the only state that shows the list.
 */
package app.evdebex

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.app.tgtg.R
import uihelper.AppUiHelper

/**
 * Shows on a favourites widget's [views] what [state] says: its favourites list ([itemsId]), or
 * the state's message ([messageId]) with the action that helps ([actionId]; [retry] for a failed
 * load).
 */
fun showWidgetState(context: Context, views: RemoteViews, state: ItemChangedCallback, itemsId: Int, messageId: Int, actionId: Int, retry: PendingIntent) {
    // An Unavailable state with an empty message falls back to the generic unavailable text. Any
    // state not matched here gets that same text and no action.
    val (message, action) = when (state) {
        is AppState.FAVOURITES -> null to null
        LOGGED_OUT -> context.getString(R.string.widget_logged_out) to (R.string.widget_log_in to AppUiHelper.buildOpenAppIntent(context))
        BUISNESS_MODE -> context.getString(R.string.widget_business_mode) to null
        NO_FAVORITES_ADDED -> context.getString(R.string.widget_no_favourites_added) to (R.string.widget_find_stores to AppUiHelper.buildOpenAppIntent(context))
        NO_FAVORITES -> context.getString(R.string.widget_no_favourites) to (R.string.widget_see_favourites to AppUiHelper.buildFavoritesPendingIntent(context))
        ERROR -> context.getString(R.string.widget_error) to (R.string.widget_retry to retry)
        is Unavailable -> state.message.ifEmpty { context.getString(R.string.widget_unavailable) } to
            (R.string.widget_see_favourites to AppUiHelper.buildFavoritesPendingIntent(context))
        else -> context.getString(R.string.widget_unavailable) to null
    }
    views.setViewVisibility(itemsId, if (message == null) View.VISIBLE else View.GONE)
    views.setViewVisibility(messageId, if (message == null) View.GONE else View.VISIBLE)
    message?.let { views.setTextViewText(messageId, it) }
    views.setViewVisibility(actionId, if (action == null) View.GONE else View.VISIBLE)
    action?.let { (text, intent) ->
        views.setTextViewText(actionId, context.getString(text))
        views.setOnClickPendingIntent(actionId, intent)
    }
}
