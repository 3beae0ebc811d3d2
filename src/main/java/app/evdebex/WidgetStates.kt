package app.evdebex

import app.auth2.PreferencesManager
import app.auth2.UserPrefs
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import kotlinx.parcelize.Parcelize

/** The favourites widget with favourites to show, as of the server's [currentTime]. */
object AppState {
    @Parcelize
    data class FAVOURITES(val currentTime: String?, val items: List<FavouriteWidgetItem>) : ItemChangedCallback
}

/** Nobody is signed in. */
@Parcelize
object LOGGED_OUT : ItemChangedCallback

/** The signed-in user switched business mode on; the widget shows no favourites then. */
@Parcelize
object BUISNESS_MODE : ItemChangedCallback

/** The user has favourites, but none of them has anything to pick up (or none is cached offline). */
@Parcelize
object NO_FAVORITES : ItemChangedCallback

/** The user has not added any favourite yet. */
@Parcelize
object NO_FAVORITES_ADDED : ItemChangedCallback

/** Loading the favourites failed. */
@Parcelize
object ERROR : ItemChangedCallback

/** Whether the business mode switch of the profile tab is on. */
fun isBuisnessMode(): Boolean = PreferencesManager.settings.getBoolean("isBusinessMode", false)

/** Forgets the cached widget answer when it belongs to another user than the signed-in one. */
fun removeFavCacheIfUserChange() {
    val current = UserPrefs.currentUserId
    if (UserPrefs.favouriteWidgetUserId != current) {
        UserPrefs.setFavouriteWidgetResponse(null)
        UserPrefs.favouriteWidgetUserId = current
    }
}
