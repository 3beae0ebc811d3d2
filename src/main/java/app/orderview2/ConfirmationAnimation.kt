/*
 * Fades a container in, then plays the confirmation animation asset on the binding's animation
 * view, with an ActionDispatcher as its end callback.
 */
package app.orderview2

import android.view.View
import android.widget.LinearLayout
import app.util.AnimationListener
import app.itemlist.ActionDispatcher
import app.order.ui.AnimationEndListener
import app.ui.binding.OrderDetailBinding
import coroutines.delay

class ConfirmationAnimation(
    private val container: LinearLayout,
    private val binding: OrderDetailBinding
) {
    suspend fun play() {
        // Alpha is zeroed before showing, so the view never flashes at full opacity.
        container.alpha = 0f
        container.visibility = View.VISIBLE
        container.animate().alpha(1f).setDuration(250L).start()
        // The fade runs asynchronously; this 300 ms wait outlasts its 250 ms duration.
        delay(300L)
        val animationView = binding.animationView
        val onAnimationEnd = ActionDispatcher(binding, 4)
        animationView.setAnimation("order_collection_confirmed.json")
        // Play only the first part of the animation and notify when it ends.
        val drawable = animationView.e
        drawable.s(0f, 0.6f)
        drawable.b.b(AnimationListener(null, AnimationEndListener(1, onAnimationEnd), 13))
        animationView.d()
    }
}
