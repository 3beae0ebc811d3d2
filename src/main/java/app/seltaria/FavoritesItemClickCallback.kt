/*
 * Handles taps from the favorites list. Kind 0 opens the item's detail screen tagged as coming
 * from discover, and any other kind removes the item from favorites.
 */
package app.seltaria

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import v1.EventListener
import kotlinx.coroutines.launch
import app.di.ActivityNavigator

class FavoritesItemClickCallback(private val activity: SeltaRiaFavoritesListActivity, private val kind: Int) : EventListener {
  override fun onEvent(value: Any?) {
    when (kind) {
      0 -> {
        when (val item = value as SeltaRiaItem) {
          is SeltaRiaItem -> {
            ActivityNavigator.start(SeltaRiaItemActivity::class.java, activity, item.information.itemId, fromWhere = "DISCOVER")
          }
        }
      }
      else -> {
        val item = value as SeltaRiaItem
        val vm = (activity.viewModel)
        // Removal runs in the view model's scope, but the row is dropped from the adapter at once,
        // matched by itemId, without waiting for the call's result.
        vm.viewModelScope.launch {
          vm.removeFavoriteUseCase(item)
        }
        activity.adapter.items.removeAll { it.information.itemId == item.information.itemId }
        activity.adapter.notifyDataSetChanged()
      }
    }
  }
}
