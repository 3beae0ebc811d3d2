/*
 * Wraps a DiscoverRowView as a RecyclerView view holder, exposed as bucketView.
 */
package app.discover.rows

import androidx.recyclerview.widget.RecyclerView

class BucketViewHolder(val bucketView: DiscoverRowView) : RecyclerView.ViewHolder(bucketView)
