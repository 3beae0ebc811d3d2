/*
 * Forwards the captured order data and callbacks to CoroutineLauncher.orderCard. The lowest bit of
 * changed is set before updateChangedFlags, changed1 is passed as is, and the flags argument is
 * ignored.
 */
package app.orderview2

import app.itemview.AdapterItem
import app.ui.core.ComposeRecompose
import app.address.StoreResult
import app.coroutines.CoroutineLauncher
import com.app.tgtg.model.remote.order.Order

class OrderCardLambda(
    val order: Order,
    val isPickup: Boolean,
    val isFavorite: Boolean?,
    val timestamp: Long?,
    val onCancel: () -> Unit,
    val onRate: () -> Unit,
    val onCollect: () -> Unit,
    val style: StoreResult,
    val changed: Int,
    val changed1: Int,
) : (AdapterItem, Int) -> Unit {
    override fun invoke(composer: AdapterItem, flags: Int) {
        val changed = ComposeRecompose.updateChangedFlags(this.changed or 1)
        CoroutineLauncher.orderCard(
            order, isPickup, isFavorite, timestamp, onCancel, onRate, onCollect, style, composer, changed, changed1
        )
    }
}
