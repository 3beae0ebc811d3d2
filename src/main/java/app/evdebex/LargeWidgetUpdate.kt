/*
 * Renders the large favourites widget for every id in widgetIds, choosing one state per call and
 * sending that same state to each id through CardContent.updateWidget. The checks run in order:
 * login and business mode, then connectivity, then a live fetch. Each earlier branch returns
 * before the later ones run.
 */
package app.evdebex

import android.appwidget.AppWidgetManager
import android.content.Context
import app.auth2.UserPrefs
import app.scroll.isNetworkConnected
import com.app.tgtg.favWidget.FavouritesLargeWidget
import app.logging.Logger3
import widgets.CardContent

class LargeWidgetUpdate(
    private val widget: FavouritesLargeWidget,
    private val context: Context,
    private val widgetIds: IntArray,
    private val appWidgetManager: AppWidgetManager
) {
    suspend fun update() {
        val isLoggedIn = widget.authRepository.isLoggedIn()
        // business mode is only checked for logged-in users
        val staticState = when {
            !isLoggedIn -> LOGGED_OUT ; isBuisnessMode() -> BUISNESS_MODE ; else -> null
        }
        // Either static state ends the update here, so no cache reset, cache read or network call
        // happens.
        if (staticState != null) {
            widgetIds.forEach { CardContent.updateWidget(context, appWidgetManager, it, staticState) }
            return
        }

        // RESET FAV CACHE BASED ON USER CHANGE
        removeFavCacheIfUserChange()
        // Offline, the last cached response is shown. A missing cache, or one with null or empty
        // items, gives NO_FAVORITES, because the favourite count is not checked on this path.
        if (!isNetworkConnected(context)) {
            val cachedFavorites = UserPrefs.getFavouriteWidgetResponse()
            val state = when {
                cachedFavorites != null && !cachedFavorites.items.isNullOrEmpty() ->
                    AppState.FAVOURITES(
                        currentTime = cachedFavorites.currentTime,
                        items = cachedFavorites.items,
                    )
                else -> NO_FAVORITES
            }
            widgetIds.forEach { CardContent.updateWidget(context, appWidgetManager, it, state) }
            return
        }

        widget.widgetUpdater().fetchWidgetResponse()
            .onSuccess { response ->
                UserPrefs.setFavouriteWidgetResponse(response) // CACHE FAVORITES for no-net case
                // Every successful response is cached, even one with no items. Empty items are
                // split by count: noOfFavourites 0 gives NO_FAVORITES_ADDED, while empty items
                // with 3 favourites gives Unavailable.
                val state = when {
                    !response.items.isNullOrEmpty() ->
                        AppState.FAVOURITES(
                            currentTime = response.currentTime,
                            items = response.items,
                        )
                    response.noOfFavourites == 0 -> NO_FAVORITES_ADDED
                    else -> {
                        Unavailable("")
                    }
                }
                widgetIds.forEach { CardContent.updateWidget(context, appWidgetManager, it, state) }
            }.onFailure { t ->
                Logger3.error(t)
                // A failed fetch leaves the cache as it was, so a later offline update still shows
                // the last good favourites.
                widgetIds.forEach { CardContent.updateWidget(context, appWidgetManager, it, ERROR) }
            }
    }
}
