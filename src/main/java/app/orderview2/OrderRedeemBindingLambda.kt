/*
 * Fills an order-redeem bottom sheet binding from one order: it sets texts and visibility, and for
 * a redeemed order it fades out the redeemer and may request a reward. It then wires the close
 * icon, collect button and slide control to the dismiss action and swipe listener. It shows a
 * Compose reward view only when specialReward holds a value.
 */
package app.orderview2

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.util.AnimationListener
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import app.manufacturer.DiscoverActionLambda
import app.ui.order.AppScreensKt
import kotlinx.coroutines.CoroutineScope
import app.discover.rows.CarouselEntry
import app.actions.SurpriseBagOrderViewModel
import app.badge.ui.ScreenContentLambda
import app.order.collect.SwipeListener
import swipe.SwipeListenerAdapter
import app.scroll.AppUtilsKt

class OrderRedeemBindingLambda(val order: Order?, val scope: CoroutineScope, val onDismiss: () -> Unit, val activity: Activity, val viewModel: SurpriseBagOrderViewModel, val position: Int, val alreadyRewarded: MutableState<Boolean>, val seekBarListener: SwipeListener, val specialReward: MutableState<SpecialReward?>) : Function1<OrderRedeemBottomSheetBinding, Unit> {
    /**
     * Every read of order uses a safe call, so a null order still binds: headerTitle gets null and
     * the name row falls back to quantity 1.
     */
    override fun invoke(p0: OrderRedeemBottomSheetBinding) {
        p0.quantityText.text = String.format(
            p0.root.context.getString(R.string.item_amount),
            order?.quantity,
        )
        p0.coordinatorView.visibility = View.VISIBLE
        p0.root.background = null
        p0.infoLayout.visibility = View.VISIBLE
        p0.tapToCollectView.visibility = View.GONE
        p0.headerTitle.text = order?.orderId
        val state = order?.state
        // When state equals REDEEMED, order cannot be null, because a null order gives a null
        // state, so order!! below never throws.
        if (state == OrderState.REDEEMED) {
            // Fade out the redeemer; the end callback receives the binding, scope and dismiss action.
            val animator = p0.redeemer.animate().alpha(0.0f).setDuration(250)
            val listener = AnimationListener(null, null)
            listener.onEnd = com.adyen.threeds2.internal.n_2(3, p0, scope, onDismiss)
            animator.setListener(listener).start()
            // A reward is requested only when the activity is active, the order is eligible and
            // alreadyRewarded is false; this method reads that flag but never sets it, so each
            // bind with it false sends another request.
            if (AppUtilsKt.isActive(activity) && order!!.isEligibleForReward()) {
                val hasAlreadyRewarded = alreadyRewarded.value
                if (!hasAlreadyRewarded) {
                    val orderId = order.orderId
                    viewModel.getRewardForOrder(orderId)
                }
            }
        }
        // Position 0 keeps the slide-to-collect control, and any greater position hides it.
        if (position > 0) {
            AppScreensKt.hide(p0.redeemer.binding.slideCollect)
        }
        // A missing quantity is passed as 1 here, while the quantity text above formats the raw
        // nullable value.
        AppUtilsKt.bindStoreAndItemNames(
            p0.root.context,
            p0.storeNameBottomSheet,
            order?.getStoreNameAndBranch(),
            p0.tvBottomsheetItemName,
            order?.itemName,
            order?.quantity ?: 1,
        )
        val iconView = p0.imClose
        // The close icon and the fade-out end callback both receive onDismiss.
        AppUtilsKt.setClickListener(iconView, CarouselEntry(3, onDismiss))
        val collectButton = p0.redeemer.binding.btnCollect
        AppUtilsKt.setClickListener(collectButton, DiscoverActionLambda(seekBarListener, 10))
        // The collect button and the seek bar share seekBarListener, so tapping and sliding reach
        // the same listener.
        p0.redeemer.binding.slideCollect.setOnSeekBarChangeListener(SwipeListenerAdapter(seekBarListener, p0, 1))
        val rewardValue = specialReward.value
        // With no special reward the compose view's visibility is not changed here, so it keeps
        // whatever the layout or an earlier bind set.
        if (rewardValue != null) {
            p0.composeView.visibility = View.VISIBLE
            p0.composeView.setContent(composableLambdaInstance(-1655313217, true, ScreenContentLambda(rewardValue, 26)))
        }
    }
}
