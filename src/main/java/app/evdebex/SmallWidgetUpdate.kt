/*
 * Renders the small favourites widget for each id in widgetIds, choosing one state per call and
 * sending it to all ids through AppScreens.updateSmallWidget. Login and business mode are checked
 * first, then connectivity, then a live fetch runs. Any branch that picks a state returns before
 * the later steps.
 */
package app.evdebex

import android.appwidget.AppWidgetManager
import android.content.Context
import app.auth2.UserPrefs
import app.scroll.isNetworkConnected
import app.ui.order.AppScreens
import com.app.tgtg.favWidget.FavouritesSmallWidget
import app.logging.Logger3

class SmallWidgetUpdate(
    private val widget: FavouritesSmallWidget,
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
        // A static state stops the update before the cache reset, the cache read or any network
        // request.
        if (staticState != null) {
            widgetIds.forEach { AppScreens.updateSmallWidget(context, appWidgetManager, it, staticState) }
            return
        }

        // RESET FAV CACHE BASED ON USER CHANGE
        removeFavCacheIfUserChange()
        // Without a connection, the cached response is used. A null cache or empty items falls
        // back to NO_FAVORITES, since no favourite count is looked at here.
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
            widgetIds.forEach { AppScreens.updateSmallWidget(context, appWidgetManager, it, state) }
            return
        }

        widget.widgetUpdater().fetchWidgetResponse()
            .onSuccess { response ->
                UserPrefs.setFavouriteWidgetResponse(response) // CACHE FAVORITES for no-net case
                // The response is cached before the state is chosen, even when it has no items.
                // With empty items, noOfFavourites 0 gives NO_FAVORITES_ADDED, and any other
                // count, for example 2, gives Unavailable.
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
                widgetIds.forEach { AppScreens.updateSmallWidget(context, appWidgetManager, it, state) }
            }.onFailure { t ->
                Logger3.error(t)
                // On failure the cache is not overwritten, so offline updates keep showing the
                // previous favourites.
                widgetIds.forEach { AppScreens.updateSmallWidget(context, appWidgetManager, it, ERROR) }
            }
    }
}
