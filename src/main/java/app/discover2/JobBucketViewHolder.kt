package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.JobBucketView

/**
 * Holds one job card of a carousel row.
 */
class JobBucketViewHolder(val view: JobBucketView) : RecyclerView.ViewHolder(view)
