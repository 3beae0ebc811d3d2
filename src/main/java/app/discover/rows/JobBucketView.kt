/*
 * Shows a job bucket's context and headline, with a close button that passes the bound row to
 * removeSelfFromParent. When attached, it reads app settings through the shared DiscoverViewModel,
 * which it finds through the view tree's ViewModelStoreOwner. setDiscoverRow stores the row, so
 * the close button and discoverRow both refer to the row bound last.
 */
package app.discover.rows

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.scroll.setOnClickHandler
import app.ui.binding.ConstraintTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class JobBucketView(context: Context, private val removeSelfFromParent: (DiscoverRow) -> Any?) :
    DiscoverRowView(context) {

    private val viewModel by lazy {
        // Lazy, so the lookup waits for first use; the !! throws if the view has no owner, for
        // example before it is attached.
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[DiscoverViewModel::class.java]
    }
    var binding: ConstraintTextBinding = ConstraintTextBinding.inflate(LayoutInflater.from(context), this, true)
    private var jobRow: DiscoverRow? = null

    /** Takes a row out of the feed; the same as removeSelfFromParent. */
    val onRemoveSelf: (DiscoverRow) -> Any?
        get() = removeSelfFromParent

    /** The row bound last; the close button exists only once a row is bound. */
    val discoverRow: DiscoverRow
        get() = jobRow!!
    private lateinit var bucket: DiscoverBucket

    init {
        // Makes the row fill the list's width and wrap its content height.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only when a careers URL is set does the whole row get a click handler.
        viewModel.userRepository.getAppSettings().careersUrl?.let {
            setOnClickHandler { }
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is BucketRow) return
        jobRow = discoverRow
        bucket = discoverRow.bucket
        binding.titleText.text = bucket.jobContext
        binding.subtitleText.text = bucket.jobHeadline
        // jobRow is read at tap time, so after a rebind the current row is the one removed.
        binding.closeBtn.setOnClickHandler { jobRow?.let { row -> removeSelfFromParent(row) } }
    }
}
