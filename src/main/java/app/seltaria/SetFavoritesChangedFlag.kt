/*
 * Unmarks an item as favourite through the repository and, only when that call succeeds, stores a
 * preferences flag saying the favourites changed.
 */
package app.seltaria

import com.app.tgtg.model.remote.item.response.BasicItem
import extensions.putBoolean
import app.auth2.PreferencesManager

class SetFavoritesChangedFlag(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val item: BasicItem
) {
    suspend operator fun invoke() {
        val id = item.information.itemId
        val removeResult = viewModel.itemRepository.setFavoriteState(id.value, false)
        // On failure nothing is written, so the flag reflects accepted removals only.
        removeResult.onSuccess {
            val analyticsPrefs = PreferencesManager.appsettings

            analyticsPrefs.putBoolean("hasFavoritesChanged", true)
        }
    }
}
