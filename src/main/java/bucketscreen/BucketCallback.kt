package bucketscreen

import android.view.View
import androidx.lifecycle.Observer
import app.di.ActivityNavigator
import app.scroll.getItemActivityClass
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Callbacks of the bucket screen, by [kind]: 0 impressions were tracked, 1 the bucket loaded,
 * 2 the loading state changed, 3 loading failed, 4 an item was picked, 5 the toolbar's back
 * button.
 */
class BucketCallback(private val activity: BrowseBucketActivity, private val kind: Int) :
    (Any?) -> Unit, Observer<Any?> {

    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Impressions of the visible items were sent; later layouts need not check again.
                activity.pendingImpressionCheck = false
            }
            1 -> {
                val bucket = value as DiscoverBucket? ?: return
                activity.bucket = bucket
                // Opened by filler type alone, the screen takes the display type the bucket brings.
                if (activity.displayType == null) activity.displayType = bucket.displayType
                activity.setupRecyclerView()
            }
            2 -> {
                activity.binding.loadingView.visibility = if (value == true) View.VISIBLE else View.GONE
            }
            3 -> {
                if (value != null) {
                    activity.binding.loadingView.visibility = View.GONE
                    activity.binding.rvView.visibility = View.GONE
                }
            }
            4 -> {
                val item = value as BasicItem
                ActivityNavigator.openItemView(
                    activityClass = item.getItemActivityClass(),
                    activity = activity,
                    itemId = item.information.itemId,
                    null,
                    openedFrom = "BUCKET",
                    displayType = activity.displayType,
                    fillerType = activity.fillerType,
                    sourceScreen = "Screen_Bucket"
                )
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
