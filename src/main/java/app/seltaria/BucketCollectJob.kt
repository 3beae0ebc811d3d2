/*
 * Collects the view model's bucket flow into the favorites screen toolbar until collection stops.
 */
package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

suspend fun bucketCollectJob(vm: SeltaRiaFavoritesViewModel, activity: SeltaRiaFavoritesListActivity) {
  vm.bucketFlow.collect(FavoritesCollector(0, activity))
}
