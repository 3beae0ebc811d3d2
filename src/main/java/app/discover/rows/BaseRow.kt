package app.discover.rows

import android.content.Context
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A feed row that shows one bucket; its "see all" action opens the bucket screen with [bucket].
 * [variant] tells the row kinds built on it apart.
 */
abstract class BaseRow(context: Context, val variant: Int) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
}
