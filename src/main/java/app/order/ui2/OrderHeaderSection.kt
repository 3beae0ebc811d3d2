/*
 * Keeps an order and the captured changed flags, so Compose can call OrderAddress again for just
 * this scope, using the composer it passes in.
 */
package app.order.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.order.OrderAddress
import com.app.tgtg.model.remote.order.Order
import kotlin.jvm.functions.Function2

// Restart callback: re-invokes OrderAddress with the captured changed flags.
class OrderHeaderSection(
    private val order: Order,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not read; the captured flags, with their lowest bit set, go through
     * updateChangedFlags, and either kind makes the same call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> OrderAddress(order, composer, updateChangedFlags(changedFlags or 1))
            else -> OrderAddress(order, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
