/*
 * Each time the fragment reaches RESUMED, syncs favourite flags once; observe() suspends until the
 * lifecycle is destroyed.
 */
package app.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class FavoritesObserver(
    private val fragment: BrowseFragment,
) {

    suspend fun observe() = with(fragment) {
        repeatOnLifecycle(Lifecycle.State.RESUMED) { FavoritesSync(fragment = fragment).sync() }
    }
}
