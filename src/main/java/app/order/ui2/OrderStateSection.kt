/*
 * Keeps an order state and the captured changed flags, so Compose can call OrderStateMessage again
 * for just this scope with the composer it supplies.
 */
package app.order.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.order.OrderStateMessage
import com.app.tgtg.model.remote.order.OrderState
import kotlin.jvm.functions.Function2

// Restart callback: re-invokes OrderStateMessage with the captured changed flags.
class OrderStateSection(
    private val state: OrderState,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * This ignores the incoming changed value and forwards the captured flags with bit 0 set
     * through updateChangedFlags; both kind branches make an identical call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> OrderStateMessage(state, composer, updateChangedFlags(changedFlags or 1))
            else -> OrderStateMessage(state, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
