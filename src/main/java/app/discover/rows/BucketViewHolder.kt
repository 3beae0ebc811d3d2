package app.discover.rows

import androidx.recyclerview.widget.H0_2

/**
 * Lets a RecyclerView hold any DiscoverRowView as its item view.
 */
class BucketViewHolder(val bucketView: DiscoverRowView) : H0_2(bucketView)
