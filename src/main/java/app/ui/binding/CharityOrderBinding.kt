package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Views of the charity order screen (layout activity_charity_order): the top bar (back button and
 * title), the charity's picture, the list of order views, the bottom sheet with its header and the
 * order details, the two tooltips and the progress overlay.
 */
class CharityOrderBinding(
    private val rootView: CoordinatorLayout,
    val orderRoot: CoordinatorLayout,
    val topBar: TopBar,
    val listLayout: LinearLayout,
    val orderListBase: OrderListBase,
    val tooltip: TextView,
    val copiedTooltip: TextView,
    val progressOverlay: FrameLayout,
) : ViewBinding {

    /** The top bar's views. */
    class TopBar(val ivToolbarBack: ImageView, val title: TextView)

    /** The bottom sheet and the details it holds. */
    class OrderListBase(val bottomSheet: LinearLayout, val details: LinearLayout)

    /** The field for a custom donation amount. */
    val customAmountInput = AmountInput(ViewCompat.requireViewById(rootView, R.id.customAmountInput))

    /** The charity's picture above the order views. */
    val imageView: ImageView = ViewCompat.requireViewById(rootView, R.id.imageView)

    /** The list of order views (the panel's height is kept clear at its end). */
    val recyclerView: LinearLayout get() = listLayout

    /** The order details at the foot of the screen, in the bottom sheet. */
    val footerLayout: LinearLayout get() = orderListBase.details

    /** The bottom sheet's header: the time left to pick the order up and the rows below it. */
    val headerBinding = Header(
        ViewCompat.requireViewById(rootView, R.id.pickupTimeText),
        ViewCompat.requireViewById(rootView, R.id.slidingPanel),
        ViewCompat.requireViewById(rootView, R.id.topContent),
        ViewCompat.requireViewById(rootView, R.id.bottomContent),
        ViewCompat.requireViewById(rootView, R.id.placeholderView),
        ViewCompat.requireViewById(rootView, R.id.citySearchEditText),
        ViewCompat.requireViewById(rootView, R.id.expandedContent),
        ViewCompat.requireViewById(rootView, R.id.searchIconView),
        ViewCompat.requireViewById(rootView, R.id.imClose),
    )

    /**
     * The header's views: [slidingPanel] holds them all; [topContent] (the pickup time row) and
     * [bottomContent] (a [placeholderView] row) peek out of the sheet; [citySearchEditText] is the
     * expanded part holding [expandedContent], shown in the placeholder's place.
     */
    class Header(
        val pickupTimeText: TextView,
        val slidingPanel: LinearLayout,
        val topContent: LinearLayout,
        val bottomContent: LinearLayout,
        val placeholderView: View,
        val citySearchEditText: LinearLayout,
        val expandedContent: LinearLayout,
        val searchIconView: ImageView,
        val imClose: ImageView,
    )

    /** A text field and its input view. */
    class AmountInput(val editText: EditText)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun bind(view: View): CharityOrderBinding =
            CharityOrderBinding(
                view as CoordinatorLayout,
                view,
                TopBar(ViewCompat.requireViewById(view, R.id.ivToolbarBack), ViewCompat.requireViewById(view, R.id.title)),
                ViewCompat.requireViewById(view, R.id.listLayout),
                OrderListBase(ViewCompat.requireViewById(view, R.id.bottomSheet), ViewCompat.requireViewById(view, R.id.details)),
                ViewCompat.requireViewById(view, R.id.tooltip),
                ViewCompat.requireViewById(view, R.id.copiedTooltip),
                ViewCompat.requireViewById(view, R.id.progressOverlay),
            )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CharityOrderBinding {
            val view = inflater.inflate(R.layout.activity_charity_order, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
