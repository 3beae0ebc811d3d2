/*
 * Runs two callbacks in an order set by kind: kind 0 calls onDone first and then reports Favorite,
 * while any other kind reports Direction before calling onDone.
 */
package app.flashsale

import app.flashsale.item.SeltaRiaEvent

class ActionSequence(
    val kind: Int,
    val onSelect: (SeltaRiaEvent) -> Unit,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                onDone()
                onSelect(SeltaRiaEvent.Favorite)
            }
            else -> {
                onSelect(SeltaRiaEvent.Direction)
                onDone()
            }
        }
    }
}
