package app.buckets

import android.app.Activity
import android.content.Intent
import app.navigation.ActivityTransitions
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** Opens the discover buckets shown on a screen of [activity]. */
class BucketActions(val activity: Activity) {

    companion object {
        /** Shows every item of [bucket]; a bucket without a filler type opens nothing. */
        @JvmStatic
        fun openBucket(actions: BucketActions, bucket: DiscoverBucket) {
            if (bucket.fillerType.isEmpty()) return
            val activity = actions.activity
            val intent = Intent(activity, BrowseBucketActivity::class.java).putExtra("FILLER_TYPE", bucket.fillerType)
            activity.startActivity(intent, ActivityTransitions.defaultOptions(activity))
        }
    }
}
