/*
 * A single click handler whose integer kind picks one of six actions, with its three constructor
 * arguments cast to the types that action expects. Kinds 0 and 2 open an item card, but show a
 * short offline toast instead when there is no network. Kind 1 closes a prompt and tracks the
 * "maybe later" choice. Kind 3 routes an order card, kind 4 handles a content card, and any other
 * kind forwards an in-app message button click. A kind paired with the wrong arguments fails with
 * a ClassCastException when the view is clicked, not when the listener is built.
 */
package app.seltaria

import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import android.view.View
import android.widget.Toast
import app.ui.binding.CardBinding2
import app.ui.binding.StampCardBinding
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import app.deeplink.ActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog as PromptDialog
import app.discover2.DiscoverBucketAdapter
import kotlin.jvm.internal.Ref
import app.scroll.isNetworkConnected

class ClickListener(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      // This is an item card in this package's adapter. The adapter's itemClickListener receives
      // the item, and a null listener makes the click do nothing.
      0 -> {
        val binding = first as StampCardBinding
        val adapter = second as SeltaRiaAdapter
        val item = third as SeltaRiaItem
        val context = binding.root.context
        if (!context.isNetworkConnected) {
          Toast.makeText(binding.root.context, binding.root.context.getString(R.string.it_offline), Toast.LENGTH_SHORT).show()
        } else {
          val listener = adapter.itemClickListener
          listener?.onEvent(item)
        }
      }
      1 -> {
        val buttonClicked = first as Ref.BooleanRef
        val dialog = second as PromptDialog
        val activity = third as MainActivity
        // The flag is set before dismissing, so code that reads the same BooleanRef while the
        // dialog is dismissed already sees true.
        buttonClicked.element = true
        dialog.dismiss()
        activity.mainViewModel.trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(TrackingParam.ACTION to "maybe_later"))
      }
      // This does the same offline check as kind 0, but for the discover bucket adapter, whose
      // listener also receives the adapter itself.
      2 -> {
        val binding = first as StampCardBinding
        val listener = second as DiscoverBucketAdapter
        val item = third as SeltaRiaItem
        if (!binding.root.context.isNetworkConnected) {
          Toast.makeText(binding.root.context, binding.root.context.getString(R.string.it_offline), Toast.LENGTH_SHORT).show()
        } else {
          listener.listener?.onItemClick(item, listener)
        }
      }
      3 -> {
        val order = first as Order
        val binding = second as CardBinding2
        val listener = third as ActionDispatcher
        val invitationID = order.invitationId
        // Invitations go to their own handler when one is set; everything else opens the order
        if (invitationID != null && listener.onInvitationClick != null) {
          listener.onInvitationClick?.invoke(invitationID, order.orderType)
        } else {
          listener.onOrderClick?.invoke(order.orderId, order.orderType)
        }
      }
      4 -> {
        // The card view's own click handling, through the SDK's public API: mark the card read, log
        // the click and run its action.
        val card = second as Card
        // This line only checks the type, and the cast throws if the first argument is not a
        // content card view.
        first as BaseContentCardView<*>
        card.isIndicatorHighlighted = true
        card.logClick()
        (third as UriAction?)?.execute((view ?: return).context)
      }
      else -> {
        // This is the fallback for every kind other than 0 to 4. It hands the button and message
        // to the wrapper's lifecycle listener together with its closer.
        val wrapper = first as DefaultInAppMessageViewWrapper
        wrapper.inAppMessageViewLifecycleListener.onButtonClicked(wrapper.inAppMessageCloser, second as MessageButton, third as IInAppMessageImmersive)
      }
    }
  }
}
