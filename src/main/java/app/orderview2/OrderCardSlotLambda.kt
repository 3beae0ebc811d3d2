/*
 * Draws the order card as slot content of a CardScope that it never reads. When the masked flags
 * equal 16 and the composer allows skipping, it skips to the group end; otherwise it calls
 * CoroutineLauncher.orderCard with the fixed change values 8 and 0.
 */
package app.orderview2

import app.itemview.AdapterItem
import app.ui.core.AdapterItemImpl
import app.address.StoreResult
import app.ui.layout.CardScope
import app.coroutines.CoroutineLauncher
import com.app.tgtg.model.remote.order.Order

class OrderCardSlotLambda(
    val order: Order,
    val isPickup: Boolean,
    val isFavorite: Boolean?,
    val timestamp: Long?,
    val onCancel: () -> Unit,
    val onRate: () -> Unit,
    val onCollect: () -> Unit,
    val style: StoreResult,
) : (CardScope, AdapterItem, Int) -> Unit {
    override fun invoke(card: CardScope, composer: AdapterItem, flags: Int) {
        // With mask 0x51, flags of 16 or 18 both give 16 and may skip, while 17 or 80 give 17 or
        // 80 and always render.
        if ((flags and 0x51) == 16 && (composer as AdapterItemImpl).skipsAllowed()) {
            (composer as AdapterItemImpl).skipToGroupEnd()
        } else {
            CoroutineLauncher.orderCard(
                order, isPickup, isFavorite, timestamp, onCancel, onRate, onCollect, style, composer, 8, 0
            )
        }
    }
}
