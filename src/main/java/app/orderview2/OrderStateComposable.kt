/*
 * Passes its stored order state and two booleans to CoroutineLauncher.OrderStateLabel, with the
 * stored flags ORed with 1 through updateChangedFlags.
 */
package app.orderview2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.model.remote.order.OrderState
import app.coroutines.CoroutineLauncher

// Restart lambda that re-invokes the order state composable.
class OrderStateComposable(val orderState: OrderState, val isEnabled: Boolean, val isVisible: Boolean, val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // ORing 1 sets the lowest bit, so flags 0 becomes 1 and 6 becomes 7, while odd values stay
        // the same.
        val scale = updateChangedFlags(flags or 1)
        CoroutineLauncher.OrderStateLabel(orderState, isEnabled, isVisible, p0, scale)
    }
}
