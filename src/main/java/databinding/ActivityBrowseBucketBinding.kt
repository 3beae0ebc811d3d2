package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Views of the bucket screen (layout activity_browse_bucket): the app bar with its toolbar (back
 * button and title), the list and the loading view over it.
 */
class ActivityBrowseBucketBinding(
    private val rootView: CoordinatorLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val rvView: RecyclerView,
    val loadingView: View,
) : ViewBinding {

    /** The toolbar's views. */
    class Toolbar(val ivToolbarBack: ImageView, val tvTitle: TextView)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBrowseBucketBinding {
            val root = inflater.inflate(R.layout.activity_browse_bucket, null, false) as CoordinatorLayout
            return ActivityBrowseBucketBinding(
                root,
                root.requireViewById(R.id.appBarLayout),
                Toolbar(root.requireViewById(R.id.ivToolbarBack), root.requireViewById(R.id.tvTitle)),
                root.requireViewById(R.id.rvView),
                root.requireViewById(R.id.loadingView),
            )
        }
    }
}
