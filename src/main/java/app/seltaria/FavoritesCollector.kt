/*
 * Flow collector for the favorites list screen, where kind picks how each emitted value is applied
 * to the activity. Kind 0 sets the toolbar title and icon from a bucket, 1 replaces the adapter's
 * items, and 2 shows or hides a helper over the root layout. Any other kind takes the value as the
 * result of a favorite action and leaves the screen. Null values are ignored except in kind 2,
 * which casts to a non-null Boolean.
 */
package app.seltaria

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.util.MainActivityLauncher
import kotlinx.coroutines.flow.FlowCollector
import app.scroll.loadImageUrl
import app.scroll.setVisible

class FavoritesCollector(private val kind: Int, private val activity: SeltaRiaFavoritesListActivity) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        when (val bucket = value as DiscoverBucket?) {
          null -> {}
          else -> {
            val b = activity.binding
            (b.fifthView as android.widget.TextView).text = bucket.title
            val iconUrl = bucket.iconUrl
            // When the URL is null or empty, the icon view keeps whatever visibility it already
            // had.
            if (iconUrl != null && iconUrl.isNotEmpty()) {
              with(b.ivToolbarIcon) {
                this.setVisible(true)
                bucket.iconUrl?.let { loadImageUrl(it, this) }
              }
            }
          }
        }
      }
      1 -> {
        when (val list = value as List<*>?) {
          null -> {}
          else -> {
            // Clearing and then adding makes the list mirror only the latest emission, and the
            // whole list is redrawn rather than diffed.
            activity.adapter.items.clear()
            // Only SeltaRiaItem entries are kept; other elements are dropped without error.
            activity.adapter.items.addAll(list.filterIsInstance<SeltaRiaItem>())
            activity.adapter.notifyDataSetChanged()
          }
        }
      }
      2 -> {
        when (value as Boolean) {
          true -> activity.lazyHelper.value.show(activity.binding.constraintRoot)
          else -> activity.lazyHelper.value.hide()
        }
      }
      else -> {
        when (val success = value as Boolean?) {
          null -> {}
          else -> {
            if (!success) {
              Toast.makeText(activity, activity.getString(R.string.it_fs_favorite_failed), Toast.LENGTH_SHORT).show()
            }
            // This exit runs after the failure toast as well as on success, and it is skipped if
            // the activity is already finishing.
            if (!activity.isFinishing) {
              // When this screen is the task's root, the main activity is launched without
              // animation instead of calling finish.
              if (activity.isTaskRoot) {
                val launcher = MainActivityLauncher(activity)
                launcher.animated = false
                launcher.launch()
              } else {
                activity.finish()
              }
            }
          }
        }
      }
    }
  }
}
