/*
 * Binds the item_rating_module layout: a title, a rating summary with its text and count, a
 * top-reasons area and a content area, all under the root LinearLayout. inflate creates the view
 * and passes it to bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout item_rating_module. */
class ItemRatingModuleBinding(
    private val rootView: LinearLayout,
    val moduleTitle: TextView,
    val ratingLayout: LinearLayout,
    val ratingSummaryLayout: LinearLayout,
    val ratingText: TextView,
    val ratingCountText: TextView,
    val topReasonsLayout: LinearLayout,
    val ratingContentLayout: LinearLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * If any of the seven ids is missing, requireViewById throws IllegalArgumentException. A
         * root that is not a LinearLayout throws ClassCastException before that.
         */
        fun bind(view: View): ItemRatingModuleBinding =
            ItemRatingModuleBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.moduleTitle),
                ViewCompat.requireViewById(view, R.id.ratingLayout),
                ViewCompat.requireViewById(view, R.id.ratingSummaryLayout),
                ViewCompat.requireViewById(view, R.id.ratingText),
                ViewCompat.requireViewById(view, R.id.ratingCountText),
                ViewCompat.requireViewById(view, R.id.topReasonsLayout),
                ViewCompat.requireViewById(view, R.id.ratingContentLayout),
            )

        /**
         * Same rules as ItemInfoModuleBinding.inflate: the view is attached only when asked, and
         * nothing is attached if parent is null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemRatingModuleBinding {
            val view = inflater.inflate(R.layout.item_rating_module, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
