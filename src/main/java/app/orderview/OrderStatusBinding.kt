/*
 * Holds the root layout of an order's status card together with each view inside it, as a
 * ViewBinding, so the card's code reaches those views through named fields; the card's click
 * listeners, for instance, read orderInfoText, paymentStatusLayout and expanderBtn through it.
 */
package app.orderview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of an order's status card (layout order_status_view). */
class OrderStatusBinding(
    private val rootView: LinearLayout,
    val bigOrderId: TextView,
    val bottomLine: ImageView,
    val completedIcon: ImageView,
    val expanderBtn: ImageView,
    val imLogo: ImageView,
    val starView: ImageView,
    val info: ImageView,
    val orderInfoText: TextView,
    val sectionOne: LinearLayout,
    val sectionTwo: LinearLayout,
    val paymentStatusLayout: ConstraintLayout,
    val processedIcon: ImageView,
    val receivedIcon: ImageView,
    val contentLayout: LinearLayout,
    val subtitleText: TextView,
    val topLine: ImageView,
    val tvCompletedDate: TextView,
    val tvCompletedTitle: TextView,
    val ratingText: TextView,
    val tvOrderID: TextView,
    val tvProcessedDate: TextView,
    val tvProcessedTitle: TextView,
    val tvReceivedDate: TextView,
    val tvReceivedTitle: TextView,
    val footerDivider: TextView,
) : ViewBinding {
    /**
     * The root is reachable only here, the one method ViewBinding asks for.
     */
    override fun getRoot(): View = rootView
}
