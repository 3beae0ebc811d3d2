package app.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The favourite state of the items the user changed in this run, so every screen showing an
 * item follows a change made on another one.
 */
class FavoritesRepository {
    private val favorites = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** Item id to favourite state, for the items changed in this run. */
    val favoritesFlow: StateFlow<Map<String, Boolean>> = favorites.asStateFlow()

    fun updateFavorites(itemId: String, favorited: Boolean) {
        favorites.value = favorites.value + (itemId to favorited)
    }
}
