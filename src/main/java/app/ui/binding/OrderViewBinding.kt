/*
 * Binds the views of an order: status area, collection time, store and item details, quantity and
 * price, collection and food safety info, payment method, order id with a copy button, packaging,
 * charity documents, a cancel area and a help button. Every view is required. bind resolves each
 * one with requireViewById under a LinearLayout root and passes them by position to the
 * constructor, and inflate inflates order_view and delegates to bind. A layout lacking any of
 * these ids makes bind throw, so an id removed from the layout must also be removed here.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** Views of layout order_view. */
class OrderViewBinding(
    private val rootView: LinearLayout,
    val statusBackground: LinearLayout,
    val collectMessage: TextView,
    val uncollectedMessageLayout: LinearLayout,
    val collectionInfoLayout: LinearLayout,
    val tvCollectTime: TextView,
    val storeInfoLayout: LinearLayout,
    val tvStoreName: TextView,
    val tvItemName: TextView,
    val tvStreetAddress: TextView,
    val tvQuantity: TextView,
    val priceContainer: LinearLayout,
    val extraInfoLayout: LinearLayout,
    val tvCollectionInfo: TextView,
    val foodSafetyLayout: LinearLayout,
    val tvFoodSafety: TextView,
    val foodSafetyBtn: Button,
    val paymentLayout: LinearLayout,
    val tvPaymentMethod: TextView,
    val idLayout: LinearLayout,
    val tvOrderId: TextView,
    val imCopyContent: ImageButton,
    val packagingLayout: LinearLayout,
    val tvPackagingOption: TextView,
    val charityDocumentsLayout: LinearLayout,
    val charityDocumentsText: TextView,
    val cancelParentLayout: LinearLayout,
    val cancelLayout: LinearLayout,
    val tvCancelledMessage: TextView,
    val tvCancelAction: TextView,
    val btnNeedHelp: Button,
) : ViewBinding {

    /**
     * Typed as LinearLayout so callers get the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Arguments must follow the constructor's parameter order. requireViewById takes its type
         * from the parameter it fills, so swapping two views of different types fails with a
         * ClassCastException during bind. Swapping two of the same type, such as two TextViews,
         * silently binds the wrong view.
         */
        fun bind(view: View): OrderViewBinding =
            OrderViewBinding(
                view as LinearLayout,
                ViewCompat.requireViewById(view, R.id.statusBackground),
                ViewCompat.requireViewById(view, R.id.collectMessage),
                ViewCompat.requireViewById(view, R.id.uncollectedMessageLayout),
                ViewCompat.requireViewById(view, R.id.collectionInfoLayout),
                ViewCompat.requireViewById(view, R.id.tvCollectTime),
                ViewCompat.requireViewById(view, R.id.storeInfoLayout),
                ViewCompat.requireViewById(view, R.id.tvStoreName),
                ViewCompat.requireViewById(view, R.id.tvItemName),
                ViewCompat.requireViewById(view, R.id.tvStreetAddress),
                ViewCompat.requireViewById(view, R.id.tvQuantity),
                ViewCompat.requireViewById(view, R.id.priceContainer),
                ViewCompat.requireViewById(view, R.id.extraInfoLayout),
                ViewCompat.requireViewById(view, R.id.tvCollectionInfo),
                ViewCompat.requireViewById(view, R.id.foodSafetyLayout),
                ViewCompat.requireViewById(view, R.id.tvFoodSafety),
                ViewCompat.requireViewById(view, R.id.foodSafetyBtn),
                ViewCompat.requireViewById(view, R.id.paymentLayout),
                ViewCompat.requireViewById(view, R.id.tvPaymentMethod),
                ViewCompat.requireViewById(view, R.id.idLayout),
                ViewCompat.requireViewById(view, R.id.tvOrderId),
                ViewCompat.requireViewById(view, R.id.imCopyContent),
                ViewCompat.requireViewById(view, R.id.packagingLayout),
                ViewCompat.requireViewById(view, R.id.tvPackagingOption),
                ViewCompat.requireViewById(view, R.id.charityDocumentsLayout),
                ViewCompat.requireViewById(view, R.id.charityDocumentsText),
                ViewCompat.requireViewById(view, R.id.cancelParentLayout),
                ViewCompat.requireViewById(view, R.id.cancelLayout),
                ViewCompat.requireViewById(view, R.id.tvCancelledMessage),
                ViewCompat.requireViewById(view, R.id.tvCancelAction),
                ViewCompat.requireViewById(view, R.id.btnNeedHelp),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OrderViewBinding {
            // The parent is given only for layout params and attaching is left to the next line,
            // which skips a null parent, so inflate(inflater, null, true) returns an unattached
            // binding.
            val view = inflater.inflate(R.layout.order_view, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
