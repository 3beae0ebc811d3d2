package app.bucketcache

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Hands a bucket the feed already loaded to the bucket screen, which shows it instead of loading
 * it again when its display type matches.
 */
object DiscoverHolder {
    var displayType: String? = null
    var bucket: DiscoverBucket? = null
}
