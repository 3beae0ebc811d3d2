package app.itemlist

import app.util.PriceFormatter
import kotlin.coroutines.Continuation

/**
 * Tick of a flash sale card's countdown: shows the time left in the card's countdown text.
 */
class CountdownLambda(
    private val holder: CardItemViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        holder.pickupText.text = PriceFormatter.formatTime(millisLeft)
    }
}
