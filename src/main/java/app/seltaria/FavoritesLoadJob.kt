package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

class FavoritesLoadJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity
) {
    suspend operator fun invoke() {
        // Hands every error value to the collector with type 3. The collection ends only on
        // cancellation.
        viewModel.error.collect(
            EventCollector(
                activity,
                type = 3
            )
        )
    }
}
