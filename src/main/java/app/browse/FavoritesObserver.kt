package app.browse

import androidx.lifecycle.Lifecycle
import app.color.u0

internal class FavoritesObserver(
    private val fragment: BrowseFragment,
) {

    suspend fun observe() = with(fragment) {
        // The favorites sync runs with the RESUMED lifecycle state.
        u0(Lifecycle.State.RESUMED) { FavoritesSync(fragment = fragment).sync() }
    }
}
