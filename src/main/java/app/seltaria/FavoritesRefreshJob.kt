package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

class FavoritesRefreshJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity
) {
    /**
     * Suspends until the calling scope is cancelled, because collecting a StateFlow never
     * completes on its own.
     */
    suspend operator fun invoke() {
        viewModel.isLoading.collect(
            EventCollector(
                activity,
                type = 2
            )
        )
    }
}
