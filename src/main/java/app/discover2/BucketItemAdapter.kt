/*
 * Shows a list of discover rows, each as a job bucket card. submitList keeps only the DiscoverRow
 * entries and redraws the whole list. Each row's layoutFile becomes its view type,
 * onCreateViewHolder turns that type into a JobBucketViewHolder, and onBindViewHolder passes the
 * row to that holder's view. For example, a list of three entries where one is not a DiscoverRow
 * shows two cards.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.rows.JobBucketView
import app.manufacturer.DiscoverActionLambda
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import v1.EventListener

class BucketItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<DiscoverRow>()
    var callback: ((Any?) -> Unit)? = null

    override fun getItemCount() = items.size

    /** Shows [newItems]; entries that are not discover rows are left out. */
    fun submitList(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems.filterIsInstance<DiscoverRow>())
        notifyDataSetChanged()
    }

    /**
     * The row's layoutFile doubles as the view type, so onCreateViewHolder needs a branch for
     * every layout the rows can carry; any other value makes it throw IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].layoutFile
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2131558576 -> {
                val context = parent.context
                val jobView = JobBucketView(context, DiscoverActionLambda(this, 28))
                JobBucketViewHolder(jobView)
            }
            else -> throw IllegalStateException("Unexpected value: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below works because onCreateViewHolder only ever returns a JobBucketViewHolder.
        val item = items[position]
        (holder as JobBucketViewHolder).view.setDiscoverRow(item)
    }
}
