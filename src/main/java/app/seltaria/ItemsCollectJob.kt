package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

/**
 * Collects the view model's item list, replacing the favorites adapter's contents on each
 * emission.
 */
suspend fun itemsCollectJob(vm: SeltaRiaFavoritesViewModel, activity: SeltaRiaFavoritesListActivity) {
  vm.itemsFlow.collect(FavoritesCollector(1, activity))
}
