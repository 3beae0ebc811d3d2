/*
 * Holds the store screen's views, each looked up once by inflate and kept as a typed field.
 * inflate inflates the layout and finds every child by its id. It uses requireViewById, which
 * throws when an id is missing. So a layout that drops one of these ids fails as soon as inflate
 * runs, not when a field is first used. getRoot hands back the inflated root view.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of the store screen (layout activity_store_view): the store's bar over its modules. */
class ActivityStoreViewBinding(
    private val rootView: ViewGroup,
    /** The store page's modules. */
    val rvItemList: RecyclerView,
    val storeViewToolbar: View,
    val ivStoreLogo: ImageView,
    /** Store name and branch in one line. */
    val bodyView: TextView,
    /** Store name. */
    val captionText: TextView,
    /** Branch. */
    val primaryText: TextView,
    val distance: TextView,
    val ibBackContainer: FrameLayout,
    /** The back button. */
    val closeButton: ImageButton,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityStoreViewBinding {
            // The layout is inflated with no parent and attachToRoot false, so its root gets no
            // layout params from a parent. The cast needs the layout's root to be a ViewGroup.
            val root = inflater.inflate(R.layout.activity_store_view, null, false) as ViewGroup
            // The ids are listed in the constructor's parameter order, so each one lands in its
            // field. Each view's type is inferred from its parameter, so a view of another type in
            // the layout fails here.
            return ActivityStoreViewBinding(
                root,
                ViewCompat.requireViewById(root, R.id.rv_item_list),
                ViewCompat.requireViewById(root, R.id.store_view_toolbar),
                ViewCompat.requireViewById(root, R.id.iv_store_logo),
                ViewCompat.requireViewById(root, R.id.body_view),
                ViewCompat.requireViewById(root, R.id.caption_text),
                ViewCompat.requireViewById(root, R.id.primary_text),
                ViewCompat.requireViewById(root, R.id.distance),
                ViewCompat.requireViewById(root, R.id.ib_back_container),
                ViewCompat.requireViewById(root, R.id.close_button),
            )
        }
    }
}
