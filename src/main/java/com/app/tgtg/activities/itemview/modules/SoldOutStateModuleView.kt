/*
 * Inflates the sold_out_state layout into this item layout when the view is constructed, then
 * builds a SoldOutStateBinding from its children. bindViews looks up each required child in a
 * fixed order and records the id it is looking for before each lookup. If any lookup returns null,
 * that recorded id's resource name is put into a thrown NullPointerException.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.SoldOutStateBinding
import app.itemview2.ItemLayout
import app.color.ViewFinder

class SoldOutStateModuleView (context: Context, attrs: AttributeSet?) : ItemLayout(context, attrs) {
    var binding: SoldOutStateBinding

    init {
        val inflater = LayoutInflater.from(this.context)
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // layout root itself, which bindViews later casts to RelativeLayout.
        val layout = inflater.inflate(R.layout.sold_out_state, this, false)
        addView(layout)

        // Assigned after addView; if any required child is absent the lookup throws, so
        // construction fails instead of leaving binding unset.
        binding = bindViews(layout)
    }

    var onFavoriteClick: ((BasicItem) -> Unit)? = null

    /**
     * Each nested step updates missingViewId before its lookup, so falling through to the end
     * reports exactly the lookup that failed; first_view and sixth_view are only checked for
     * presence and are not passed to the binding.
     */
    private fun bindViews(view: View): SoldOutStateBinding {
        // id of the view being looked up, reported when it is missing
        var missingViewId = R.id.constraint_root
        val constraintRoot = ViewFinder.findView(view, R.id.constraint_root) as ConstraintLayout?
        if (constraintRoot != null) {
            missingViewId = R.id.favorite_icon_view
            val favouriteIconView = ViewFinder.findView(view, R.id.favorite_icon_view) as FavoriteIconView?
            if (favouriteIconView != null) {
                missingViewId = R.id.status_msg_txt
                val statusReservedItem = ViewFinder.findView(view, R.id.status_msg_txt) as TextView?
                if (statusReservedItem != null) {
                    // The root is cast, not looked up, so a root of another type throws
                    // ClassCastException instead of the missing-view error.
                    val constraintLayout = view as RelativeLayout
                    missingViewId = R.id.count_item_status_txt
                    val countItemStatusTxt = ViewFinder.findView(view, R.id.count_item_status_txt) as TextView?
                    if (countItemStatusTxt != null) {
                        missingViewId = R.id.first_view
                        val firstView = ViewFinder.findView(view, R.id.first_view)
                        if (firstView != null) {
                            missingViewId = R.id.sixth_view
                            val sixthView = ViewFinder.findView(view, R.id.sixth_view)
                            if (sixthView != null) {
                                return SoldOutStateBinding(
                                    constraintLayout, constraintRoot, favouriteIconView, statusReservedItem, constraintLayout)
                            }
                        }
                    }
                }
            }
        }
        // Example: if constraint_root and favorite_icon_view are found but status_msg_txt is not,
        // missingViewId still holds status_msg_txt, and its full resource name goes into the
        // message.
        val missingId: String = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
